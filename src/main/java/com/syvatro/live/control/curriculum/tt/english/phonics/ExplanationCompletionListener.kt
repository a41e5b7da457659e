package com.syvatro.live.control.curriculum.tt.english.phonics

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 视频播放完成
 */
internal class ExplanationCompletionListener(private val fragment: ExplanationFragment) : IMediaPlayer.OnCompletionListener {

    override fun onCompletion(player: IMediaPlayer) {
        // A callback after the view is gone has nothing to update.
        if (fragment.view == null) {
            return
        }
        fragment.onComplete()
    }
}
