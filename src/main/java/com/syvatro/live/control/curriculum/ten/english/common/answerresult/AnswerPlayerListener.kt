/*
 * Player callbacks for the answer result adapter: stop and completion both clear the shared
 * playing flag and restore the play icon, while start and error do nothing.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.player.MediaPlayerProxy

internal class AnswerPlayerListener(private val adapter: AnswerResultAdapter) : MediaPlayerProxy.PlayerListener {
    override fun onStart() {
    }

    override fun onStop() {
        adapter.playing = false
        adapter.releasePlayingImage()
    }

    override fun onError2() {
    }

    override fun onCompletion2() {
        adapter.playing = false
        adapter.releasePlayingImage()
    }
}
