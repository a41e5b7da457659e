/*
 * Handles playback of the user's own recording. Both completion and error stop the animated GIF on
 * the last-record button, clear playing, restore the static icon and report onRecordIdle.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R

//自己录音音频播放监听
class RecordViewListener (private var view : TenPronunceTestRecordView): MediaPlayerProxy.PlayerListener {

    override fun onError2() {
        // On error the player is reset and the play state returns to idle.
        view.mMediaPlayerProxy.reset()
        onCompletion2()
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

     override fun onCompletion2() {
        val mLastRecordBtn = view.findViewById<ImageView>(R.id.mLastRecordBtn)
        // All of these updates happen only while the button shows a GifDrawable. Once the static
        // image has been set, a repeated completion or error changes nothing and does not report
        // onRecordIdle again.
        if(mLastRecordBtn.drawable is GifDrawable){
            val gif = mLastRecordBtn.drawable as GifDrawable
            if(gif.isRunning) {
                gif.stop()
            }
            view.playing = false
            mLastRecordBtn.setImageResource(R.drawable.ten_english_audio_paly_stop)
            view.listener?.onRecordIdle()
        }
    }
}
