/*
 * On engine stop, this shows loading and reports onRecordStop; if stopPending is set, it instead
 * re-enables the buttons and reports onPlayStop.
 */
package com.syvatro.live.control.curriculum.tt.english.common

internal class RecordStopRunnable(private val owner: RecordEngineCallback) :
    Runnable {
    override fun run() {
        if (!owner.recordView.stopPending) {
            owner.recordView.showLoading()
            owner.recordView.listener?.onRecordStop()
        }else {
            //如果马上停止已经执行，则不需要执行onRecordStop，只需要将“录音按钮”和“播放最近录音”恢复
            owner.recordView.setButtonsEnabled(true)
            owner.recordView.listener?.onPlayStop()
        }
        // Cleared either way, so the flag covers only one stop.
        owner.recordView.stopPending = false
    }
}
