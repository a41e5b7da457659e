/*
 * On each timer tick, plays the header's reference audio, but only while the fragment is visible
 * to the user.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import io.reactivex.functions.Consumer

internal class TimerConsumer (
    private val owner: PronunceTestFragmentListener
) : Consumer<Long> {
    override fun accept(aLong: Long) {
        if (owner.fragment.isVisibleToUser) {
            owner.fragment.getHeaderView().playAudio()
        }
    }
}
