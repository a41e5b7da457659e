/*
 * Sends each click that DebouncedClickListener passes through to the fragment's playAudio, so
 * tapping the back area plays the word audio again.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

/** 点击后播放音频 */
class BackClickListener(private val fragment: TenPronunceTestChildFragment) : DebouncedClickListener(){
    override fun onDebouncedClick(v: View?) {
        fragment.playAudio()
    }
}
