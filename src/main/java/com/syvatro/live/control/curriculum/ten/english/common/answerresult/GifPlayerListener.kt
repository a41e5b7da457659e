package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.player.MediaPlayerProxy

/**
 * Stop and completion clear the playing flag and put the static icon back on the animated view.
 * Start and error leave the state as it is.
 */
internal class GifPlayerListener(private val adapter: TenAnswerResultWordAdapter) : MediaPlayerProxy.PlayerListener {
    override fun onStart() {
    }

    override fun onStop() {
        adapter.isPlaying = false
        adapter.resetGifView()
    }

    override fun onError2() {
    }

    override fun onCompletion2() {
        adapter.isPlaying = false
        adapter.resetGifView()
    }
}
