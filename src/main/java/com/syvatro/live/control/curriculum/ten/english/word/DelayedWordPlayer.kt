/*
 * RxJava consumer that ignores the emitted Long and, only while the fragment is visible, shows the
 * volume hint and plays the word.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import io.reactivex.functions.Consumer

internal class DelayedWordPlayer(
    private val word: String,
    private val fragment: TenWordCardFragment
) : Consumer<Long> {

    override fun accept(t: Long) {
        if (fragment.isVisibleToUser()) {
            fragment.showVolumeHint()
            fragment.mediaPlayer.playUrl(word)
        }
    }
}
