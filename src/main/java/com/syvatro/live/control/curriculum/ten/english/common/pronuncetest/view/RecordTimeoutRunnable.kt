/*
 * Posted on engine cancel. switchRecording(false) ends a running recording with engine.stop, or
 * starts a new one when none is running.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.util.AppLog

/**
 * description: 录音超时
 */
class RecordTimeoutRunnable(private val owner: RecordCallback): Runnable {

    override fun run() {
        AppLog.debug("TenPronunceTestRecordView", "录音超时")
        owner.view.switchRecording(false)
    }

}
