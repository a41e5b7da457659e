/*
 * Debounced click handler shared by the record button and the last-record button; clicks on either
 * are ignored while the loading container is visible.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.synolor.common.util.AppLog
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class RecordClickListener(private val recordView: PronunceTestRecordView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        if(v == recordView.findViewById<ImageView>(R.id.mRecordBtn)){
            if(!ViewVisibility.isVisible(recordView.findViewById<FrameLayout>(R.id.mLoadingContainer))){
                AppLog.debug("PronunceTestRecordView", "\u70b9\u51fb\u5f55\u97f3\u6309\u94ae")
                // The record button does not record directly; it passes the opposite of recording
                // to the listener, e.g. false while a recording runs.
                recordView.listener?.onButtonsEnabledChanged(!recordView.recording)
            }
        }else if(v == recordView.findViewById<ImageView>(R.id.mLastRecordBtn)){
            if(!ViewVisibility.isVisible(recordView.findViewById<FrameLayout>(R.id.mLoadingContainer))){
                // The last-record button is handled inside the view through toggleLastRecord().
                recordView.toggleLastRecord()
            }
        }
    }
}
