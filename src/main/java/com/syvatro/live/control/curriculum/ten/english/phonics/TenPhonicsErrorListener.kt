/*
 * Logs the error's what code but not extra, then shows the fragment's retry view through its media
 * controller; it returns false, so the error is reported to the player as not handled.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import com.synolor.common.util.AppLog
import tv.danmaku.ijk.media.player.IMediaPlayer

class TenPhonicsErrorListener(private val fragment: TenPhonicsVideoFragment) : IMediaPlayer.OnErrorListener {
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        AppLog.error("TenPhonicsVideoFragment", "onError: $what")
        fragment.mediaController.showErrorView()
        return false
    }
}
