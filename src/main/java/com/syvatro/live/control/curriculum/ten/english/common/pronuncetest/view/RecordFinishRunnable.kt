/*
 * Runs once the engine reports that recording stopped. A normal stop shows the loading icon and
 * reports onRecordStop, while a pending stop sets the view animating and reports onRecordReset.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/**
 * description: 结束录音,恢复UI响应状态
 */
class RecordFinishRunnable(private val owner: RecordCallback): Runnable {

    override fun run() {
        if (!owner.view.stopPending) {
            owner.view.startRecordIconAnimation()
            owner.view.listener?.onRecordStop()
        }else {
            owner.view.setAnimating(true)
            owner.view.listener?.onRecordReset()
        }
        // Cleared in both branches, so the next stop takes the normal path unless it is marked
        // pending again.
        owner.view.stopPending = false
    }

}
