/*
 * Posted on an engine record cancel ahead of NotifyRecordRunnable, so recording ends via
 * toggleRecording(false) before the listener hears of it.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.util.AppLog

internal class RecordTimeoutRunnable(private val owner: RecordEngineCallback) :
    Runnable {
    override fun run() {
        AppLog.debug("PronunceTestRecordView", "\u5f55\u97f3\u8d85\u65f6")
        owner.recordView.toggleRecording(false)
    }
}
