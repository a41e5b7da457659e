/*
 * Drives the loading indicator from player info codes: 701 shows it, 702 and 3 hide it, and any
 * other code is only logged.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import com.synolor.common.util.AppLog
import tv.danmaku.ijk.media.player.IMediaPlayer

class TenPhonicsInfoListener(private val fragment: TenPhonicsVideoFragment) : IMediaPlayer.OnInfoListener {
    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            701 -> {
                AppLog.debug("TenPhonicsVideoFragment", "onInfo: start")
                fragment.mediaController.showLoading()
            }
            702 -> {
                AppLog.debug("TenPhonicsVideoFragment", "onInfo: end")
                fragment.mediaController.hideLoading()
            }
            3 -> {
                AppLog.debug("TenPhonicsVideoFragment", "onInfo: rendering")
                fragment.mediaController.hideLoading()
            }
            else -> AppLog.debug("TenPhonicsVideoFragment", "onInfo: $what")
        }
        // Every code, matched or not, reaches the fragment after the loading view has been
        // updated, and returning false leaves the event unhandled.
        fragment.onInfo(mp, what, extra)
        return false
    }
}
