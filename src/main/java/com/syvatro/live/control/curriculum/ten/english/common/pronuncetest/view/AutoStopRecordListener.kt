/*
 * Listens to the record view's round progress bar and ends recording when the progress bar stops;
 * the start callback does nothing.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.util.AppLog
import com.synolor.framework.widget.progressbar.RoundProgressbar

/** 录音进度条监听器 */
class AutoStopRecordListener(private val view : TenPronunceTestRecordView): RoundProgressbar.ProgressListener {

    override fun onStart() {}

    /**
     * Passing false to switchRecording stops recording, so reaching the end of the timer has the
     * same effect as a manual stop.
     */
    override fun onStop() {
        AppLog.debug("TenPronunceTestRecordView","自动结束录音")
        //进度结束，停止录音
        view.switchRecording(false)
    }
}
