/*
 * Posted on engine error, it resets the record icon and reports onEvaluateFailed. If no loading
 * animation had started, it first marks a stop as pending.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/**
 * description: 评测结果为空,恢复录音图标并回调评测失败
 */
class RecordStartRunnable(private val owner: RecordCallback): Runnable {

    override fun run() {
        if (owner.view.recordIconAnimation == null) {
            owner.view.stopPending = true
        }
        owner.view.resetRecordIcon()
        owner.view.listener?.onEvaluateFailed()
    }

}
