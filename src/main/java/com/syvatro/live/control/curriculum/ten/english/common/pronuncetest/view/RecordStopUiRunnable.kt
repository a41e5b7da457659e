/*
 * Runs when playback of the recording completes. It clears the playing flag, stops the
 * last-recording button's GIF if it is running, restores the static play image and reports
 * onRecordIdle.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_view_pronunce_test_record_view.view.*

/**
 * description: 播放录音结束，UI恢复录音结束状态
 */
class RecordStopUiRunnable(private val owner: RecordCallback):Runnable {

    override fun run() {
        // Cleared first, so the next togglePlayback starts playback instead of trying to stop it.
        owner.view.playing = false
        if (owner.view.mLastRecordBtn.drawable is GifDrawable) {
            if ((owner.view.mLastRecordBtn.drawable as GifDrawable).isRunning) {
                (owner.view.mLastRecordBtn.drawable as GifDrawable).stop()
            }
        }
        owner.view.mLastRecordBtn.setImageResource(R.drawable.ten_img_pronunce_play)
        owner.view.listener?.onRecordIdle()
    }

}
