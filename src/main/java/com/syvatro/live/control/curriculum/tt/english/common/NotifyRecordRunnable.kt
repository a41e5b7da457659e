/*
 * Forwards onRecordCancel to the record view's listener and skips it when the listener is null.
 */
package com.syvatro.live.control.curriculum.tt.english.common

internal class NotifyRecordRunnable(private val owner: RecordEngineCallback) :
    Runnable {
    override fun run() {
        owner.recordView.listener?.onRecordCancel()
    }
}
