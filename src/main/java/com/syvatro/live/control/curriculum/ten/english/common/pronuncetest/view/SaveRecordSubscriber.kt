/*
 * Runs when its Observable is subscribed. It resets the record icon and shows the score kept by
 * RecordUploadListener. No items are emitted.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SaveRecordSubscriber(val outer:RecordUploadCallback) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        outer.holder.owner.fragment.recordView.resetRecordIcon()
        outer.holder.owner.fragment.showScore(outer.holder.score)
    }
}
