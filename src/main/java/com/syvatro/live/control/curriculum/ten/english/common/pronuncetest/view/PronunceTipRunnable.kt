/*
 * A posted task that plays the bundled tips audio asset and loads the tips GIF, but only if the
 * fragment is still visible when the task runs.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/** 播放提示音并加载提示Gif */
class PronunceTipRunnable(private val fragment: TenPronunceTestChildFragment) : Runnable{
    override fun run() {
        if (fragment.isVisibleToUser()) {
            fragment.mMediaPlayer.playAsset("ten_english_pronunce_tips.mp3")
            fragment.loadTipsGif()
        }
    }
}
