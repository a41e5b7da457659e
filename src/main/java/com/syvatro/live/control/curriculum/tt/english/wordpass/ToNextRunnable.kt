/*
 * Posted when the start audio completes; calls toNext on the hosting WordPassActivity only while
 * it is neither finishing nor destroyed.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

class ToNextRunnable constructor(private val listener: WordStartAudioListener): Runnable {

    override fun run() {
        (listener.fragment.activity as? WordPassActivity)?.run {
            if (!this.isDestroyed && !this.isFinishing) {
                this.toNext()
            }
        }
    }
}
