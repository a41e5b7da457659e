/*
 * Reacts to the word card's media player events. Start refreshes the play button and rereads
 * arguments. Stop, error and the final completion re-enable the header and play button that
 * WordCardClickListener disables before playback, and reset the play button. Completion replays
 * the word's audioUrl while scrollPosition is above 1, decrementing it each time, so playback
 * repeats until it reaches 1.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.widget.ImageView
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.english.wordpass.widget.WordCardHeaderView

class WordCardAudioListener constructor(private val fragment: WordCardFragment): MediaPlayerProxy.PlayerListener {

    override fun onStart() {
        AppLog.debug(fragment.logTag, "开始播放")
        fragment.loadPlayButton()
        fragment.readArguments()
    }
    override fun onStop() {
        AppLog.debug(fragment.logTag, "停止播放")
        fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView).run {
            this.isEnabled = true
        }
        fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).run {
            this.isEnabled = true
        }
        fragment.resetPlayButton()
    }

    override fun onCompletion2() {
        AppLog.debug(fragment.logTag, "完成播放")
        // Example: with scrollPosition 3, completion replays at 3→2 and again at 2→1, and the
        // third completion takes the else branch.
        if (fragment.scrollPosition > 1) {
            fragment.scrollPosition--
            fragment.mediaPlayer.playUrl(fragment.wordData!!.audioUrl)
        } else {
            fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView).run {
                this.isEnabled = true
            }
            fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).run {
                this.isEnabled = true
            }
            (fragment.activity as? WordPassActivity)?.showGuideView()
            fragment.resetPlayButton()
        }
    }

    override fun onError2() {
        AppLog.debug(fragment.logTag, "播放错误")
        fragment.resetPlayButton()
        fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView).run {
            this.isEnabled = true
        }
        fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).run {
            this.isEnabled = true
        }
    }
}
