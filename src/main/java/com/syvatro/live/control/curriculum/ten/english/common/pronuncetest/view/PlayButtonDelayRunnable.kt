/*
 * Runs after the play button has faded out. It always clears autoPlay, and it notifies
 * onPlayResume only while the host BaseActivity is alive.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.widget.ImageView
import com.synolor.framework.base.view.activity.BaseActivity
import com.syvatro.live.R

/** 延迟后恢复播放按钮状态并通知监听器 */
class PlayButtonDelayRunnable(private val outer : PlayButtonFadeOutListener) : Runnable {
    override fun run() {
        outer.fragment.autoPlay = false
        val activity = outer.fragment.context
        if (activity is BaseActivity) {
            if (activity.isAlive()) {
                outer.fragment.listener?.onPlayResume()
                if (outer.fragment.isVisibleToUser()) {
                    // Only a visible fragment moves to state 2. In that state
                    // PronunceAudioPlayListener reports onPlayStart and re-enables the button when
                    // playback stops or completes.
                    outer.fragment.state = 2
                    outer.fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
                }
            }
        }
    }
}
