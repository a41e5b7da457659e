/*
 * Posted by RecordCallback.onReset, it calls onRecordReady on the view's listener, if one is set.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/**
 * description: 重置UI失败(重来，评价音结束)
 */
class RecordFailRunnable(private val owner: RecordCallback): Runnable {

    override fun run() {
        owner.view.listener?.onRecordReady()
    }

}
