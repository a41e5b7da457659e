/*
 * When run, switches the controller's fragment into fullscreen.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class VideoStartRunnable(private val holder: TenPhonicsMediaController) : Runnable {
    override fun run() {
        holder.fragment.enterFullscreen()
    }
}
