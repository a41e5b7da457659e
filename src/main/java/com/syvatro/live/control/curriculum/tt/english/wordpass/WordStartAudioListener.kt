/*
 * Player listener for the start screen. When the guide audio stops or completes while the fragment
 * is active, it posts a runnable on mPassNoTv that calls toNext one second later. Start and error
 * do nothing, so a failed clip never advances.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.widget.TextView
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R

class WordStartAudioListener constructor(val fragment: WordStartFragment): MediaPlayerProxy.PlayerListener {

    override fun onStart() {
    }

    override fun onStop() {
        if (fragment.isActive) {
            fragment.requireView().findViewById<TextView>(R.id.mPassNoTv).run {
                postDelayed(ToNextDelayedRunnable(this@WordStartAudioListener), 1000)
            }
        }
    }

    override fun onCompletion2() {
        if (fragment.isActive) {
            fragment.requireView().findViewById<TextView>(R.id.mPassNoTv).run {
                postDelayed(ToNextRunnable(this@WordStartAudioListener), 1000)
            }
        }
    }

    override fun onError2() {
    }
}
