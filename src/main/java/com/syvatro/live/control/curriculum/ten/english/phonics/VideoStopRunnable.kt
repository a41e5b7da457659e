/*
 * When run, takes the controller's fragment out of fullscreen.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class VideoStopRunnable(private val holder: TenPhonicsMediaController) : Runnable {
    override fun run() {
        holder.fragment.exitFullscreen()
    }
}
