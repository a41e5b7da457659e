/*
 * Shows the fragment's highest score in its score view and makes that view visible. It reaches the
 * fragment through the upload callback chain and emits nothing to the emitter.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.view.View
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * 设置最高分数
 */
internal class MaxScoreSubscriber (
    private val owner: UploadCallback
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        owner.owner.owner.fragment.getScoreView().text =
            "你当前的最高分数：" + owner.owner.owner.fragment.highestScore
        owner.owner.owner.fragment.getScoreView().visibility = View.VISIBLE
    }
}
