/*
 * Runs once the record button's animation ends: calls toggleRecording(false) unless stopRequested
 * is set.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.widget.ImageView
import com.synolor.common.util.AppLog
import com.syvatro.live.R

internal class EnableRecordButtonRunnable(private val owner: RecordButtonAnimatorListener) :
    Runnable {
    override fun run() {
        if (!owner.recordView.stopRequested) {
            AppLog.debug("PronunceTestRecordView", "\u8fdb\u573a\u5f55\u97f3\u5f00\u59cb" + owner.recordView.word)
            owner.recordView.toggleRecording(false)
        }
        // The button is re-enabled in both branches, so a requested stop never leaves it disabled.
        owner.recordView.findViewById<ImageView>(R.id.mRecordBtn).isEnabled = true
    }
}
