/*
 * Restores the last-recording button after the engine finishes playing a recording back; it is
 * posted from onPlaybackCompleted onto the view's thread.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

internal class ResetLastRecordRunnable(private val owner: RecordEngineCallback) :
    Runnable {
    /**
     * Clears isPlaying, stops a running GIF, shows the static image and the score text, then
     * reports onPlayComplete.
     */
    override fun run() {
        owner.recordView.playing = false
        val lastRecordView = owner.recordView.findViewById<ImageView>(R.id.mLastRecordBtn)
        // The drawable may be a Glide GifDrawable or a plain image; only a GIF that is still
        // running is stopped.
        if (lastRecordView.drawable is GifDrawable) {
            val drawable = lastRecordView.drawable as GifDrawable
            if (drawable.isRunning) {
                drawable.stop()
            }
        }
        // Replaced in every case, so the button ends on play_last_word whatever it showed before.
        lastRecordView.setImageResource(R.drawable.play_last_word)
        ViewVisibility.visible(owner.recordView.findViewById<TextView>(R.id.mLastRecordScoreTV))
        owner.recordView.listener?.onPlayComplete()
    }
}
