/*
 * Posted after the record button's animation ends. Unless stopRequested was set in the meantime,
 * it calls switchRecording(false), which the log marks as the start of entry recording.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.util.AppLog

internal class RecordButtonResetRunnable(val holder:RecordButtonAnimEndListener):Runnable{
    override fun run() {
        if(!holder.recordView.stopRequested){
            AppLog.debug("TenPronunceTestRecordView","进场录音开始${holder.recordView.word}")
            holder.recordView.switchRecording(false)
        }
    }
}
