/*
 * Routes debounced taps on the record view, and each action runs only while isRecordEnabled
 * returns true. The record button asks the listener to start recording, or to stop while
 * recording. The last-record button toggles playback, and taps on other views are ignored.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.view.View
import android.widget.ImageView
import com.synolor.common.util.AppLog
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

internal class RecordButtonClickListener(private val recordView:TenPronunceTestRecordView):DebouncedClickListener(){
    override fun onDebouncedClick(view: View) {
        if(view==recordView.findViewById<ImageView>(R.id.mRecordBtn)){
            AppLog.debug("TenPronunceTestRecordView","点击录音按钮")
            if(recordView.isRecordEnabled()){
                // Passes true only when not recording, so a tap during recording passes false.
                recordView.listener?.startRecord(!recordView.recording)
            }
        }else if(view==recordView.findViewById<ImageView>(R.id.mLastRecordBtn)){
            if(recordView.isRecordEnabled()){
                recordView.togglePlayback()
            }
        }
    }
}
