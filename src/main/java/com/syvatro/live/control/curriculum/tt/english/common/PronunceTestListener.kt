/*
 * Handles header status events for the fragment. A failure shows a network-error toast, a stop
 * also stops recording playback, and a record start begins recording only while the fragment's
 * recordEnabled flag allows it.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.util.ToastUtils
import com.syvatro.live.R

internal class PronunceTestListener(val fragment: CommonPronunceTestFragment) :
    PronunceTestHeaderView.StatusListener {
    override fun onPlay() {

    }

    override fun onFailed() {
        ToastUtils.showToastResId(fragment.context, R.string.net_work_error2, null, 0, 1)
    }

    override fun onDismissed() {

    }

    override fun onStopped() {
        fragment.getRecordView().stopPlaying()
    }

    override fun onStartRecord() {
        if (!fragment.recordEnabled) {
            return
        }
        //录音按钮置灰
        fragment.recordEnabled = false
        //开始录制
        fragment.getRecordView().startRecordAnimation(true)
    }
}
