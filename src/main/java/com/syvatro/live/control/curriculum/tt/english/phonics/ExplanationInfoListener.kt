/*
 * Handles player info events for the explanation video. Buffering start shows the media
 * controller's loading indicator, and buffering end or the first rendered frame hides it. Every
 * event code, handled here or not, is logged and then forwarded to the fragment's own onInfo.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import com.synolor.common.util.AppLog
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 视频播放信息监听
 */
internal class ExplanationInfoListener(private val fragment: ExplanationFragment) : IMediaPlayer.OnInfoListener {

    override fun onInfo(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                AppLog.debug("ExplanationFragment", "onInfo: start")
                fragment.mediaController.showLoading()
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                AppLog.debug("ExplanationFragment", "onInfo: end")
                fragment.mediaController.hideLoading()
            }
            // Rendering start also hides the indicator. This clears loading once the first frame
            // is drawn, even if no buffering-end event arrives.
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                AppLog.debug("ExplanationFragment", "onInfo: rendering")
                fragment.mediaController.hideLoading()
            }
            else                                          -> {
                AppLog.debug("ExplanationFragment", "onInfo: $what")
            }
        }
        // Runs for every event code, after the loading indicator has already been updated.
        fragment.onInfo(player, what, extra)
        return false
    }
}
