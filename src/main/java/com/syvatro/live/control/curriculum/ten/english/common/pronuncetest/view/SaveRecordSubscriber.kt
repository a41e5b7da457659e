package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import d.a.j
import d.a.k

internal class SaveRecordSubscriber(val outer:RecordUploadCallback) : k<Boolean> {
    /**
     * Resets the record icon first, then shows the uploaded score.
     */
    override fun a(emitter: j<Boolean>) {
        outer.holder.owner.fragment.recordView.resetRecordIcon()
        outer.holder.owner.fragment.showScore(outer.holder.score)
    }
}
