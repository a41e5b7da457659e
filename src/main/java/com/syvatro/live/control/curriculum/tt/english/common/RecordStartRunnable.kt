/*
 * Posted on an engine error: sets stopPending when loadingAnimation is null, hides loading, then
 * calls the listener's onRecordStart.
 */
package com.syvatro.live.control.curriculum.tt.english.common

internal class RecordStartRunnable(private val owner: RecordEngineCallback) :
    Runnable {
    override fun run() {
        if (owner.recordView.loadingAnimation == null) {
            //没有loading，说明已经录音结束（马上停止已经执行了）
            owner.recordView.stopPending = true
        }
        owner.recordView.hideLoading()
        owner.recordView.listener?.onRecordStart()
    }
}
