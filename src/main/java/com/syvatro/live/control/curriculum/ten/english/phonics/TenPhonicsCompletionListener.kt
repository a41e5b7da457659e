/*
 * Passes the player's completion callback straight to the fragment's onComplete and does not use
 * the player argument.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import tv.danmaku.ijk.media.player.IMediaPlayer

class TenPhonicsCompletionListener(private val fragment: TenPhonicsVideoFragment) : IMediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: IMediaPlayer?) {
        fragment.onComplete()
    }
}
