/*
 * Keeps isAudioPlaying in step with the word-audio player, updates the play button, and passes
 * events to the fragment's listener. Page type 0 has no play-button handling, and on that page
 * completion only collapses the tips GIF. On other pages fragment.state picks the completion path:
 * state 1 resets the button and fades it out, and state 2 re-enables and resets the button, then
 * reports onPlayPause.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.widget.ImageView
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R

/** 单词读音播放监听器 */
class PronunceAudioPlayListener(private val fragment: TenPronunceTestChildFragment) : MediaPlayerProxy.PlayerListener {

    override fun onError2() {
        fragment.isAudioPlaying = false
        // The play button is touched only when the page type is not 0, but onAudioUnavailable is
        // reported on every page type.
        if (fragment.mPageType != 0) {
            fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            fragment.resetPlayButton()
        }

        fragment.listener?.onAudioUnavailable()
    }

    override fun onStart() {
        fragment.isAudioPlaying = true
        if (fragment.state == 2) {
            fragment.listener?.onPlayStart()
        }
    }

    override fun onStop() {
        fragment.isAudioPlaying = false
        if (fragment.mPageType != 0) {
            // The button is re-enabled when playback stops in state 2, or in any state while
            // autoPlay is still set. In all other cases it keeps its current enabled state.
            if (fragment.state == 2) {
                fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            } else if (fragment.autoPlay) {
                fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            }
        }


        fragment.listener?.onPlayEnd()
    }

    override fun onCompletion2() {
        fragment.isAudioPlaying = false
        if (fragment.mPageType == 0) {
            //单词读音结束后收起Gif
            fragment.stopTipsGif()
        } else {
            // A state other than 1 or 2 matches no branch, so completion then changes nothing
            // except isAudioPlaying.
            when (fragment.state) {
                1 -> {
                    // 自动播放完成后淡出播放按钮
                    fragment.resetPlayButton()
                    fragment.fadeOutPlayButton(true)
                }
                2 -> {
                    // 播放完成恢复初始状态
                    fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
                    fragment.resetPlayButton()
                    fragment.listener?.onPlayPause()
                }
            }
        }
    }

}
