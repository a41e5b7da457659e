package com.syvatro.live.control.curriculum.tt.english.phonics

import com.synolor.common.util.AppLog
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 视频播放出错: 显示重试
 */
internal class ExplanationErrorListener(private val fragment: ExplanationFragment) : IMediaPlayer.OnErrorListener {

    override fun onError(player: IMediaPlayer, what: Int, extra: Int): Boolean {
        AppLog.debug("ExplanationFragment", "onError: what=$what extra=$extra")
        // A callback after the view is gone has nothing to update.
        if (fragment.view == null) {
            return true
        }
        fragment.showRetry()
        return true
    }
}
