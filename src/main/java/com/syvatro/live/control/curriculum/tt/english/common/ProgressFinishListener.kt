/*
 * Listens to the round progress bar: when it stops, recording ends through toggleRecording(false),
 * while its start event is ignored.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.util.AppLog
import com.synolor.framework.widget.progressbar.RoundProgressbar

class ProgressFinishListener(private val recordView: PronunceTestRecordView) :
    RoundProgressbar.ProgressListener {
    override fun onStop() {
        AppLog.debug("PronunceTestRecordView", "\u81ea\u52a8\u7ed3\u675f\u5f55\u97f3")
        recordView.toggleRecording(false)
    }

    override fun onStart() {
    }
}
