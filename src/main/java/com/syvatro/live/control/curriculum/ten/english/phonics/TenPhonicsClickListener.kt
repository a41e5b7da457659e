/*
 * Routes debounced clicks on the phonics player's controls to the fragment: back resets on exit,
 * the fullscreen area toggles fullscreen, the toggle plays or pauses, retry restarts and next
 * plays the following video.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.view.View
import android.widget.ImageView

import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class TenPhonicsClickListener(private val fragment: TenPhonicsVideoFragment) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        // Each branch looks the view up again by id and compares by equality, and a view that
        // matches no id is ignored.
        if (v == fragment.requireView().findViewById<ImageView>(R.id.mBack)) {
            fragment.resetOnExit()
        } else if (v == fragment.requireView().findViewById<View>(R.id.mFullscreenClickView)) {
            fragment.toggleFullscreen()
        } else if (v == fragment.requireView().findViewById<ImageView>(R.id.mToggle)) {
            fragment.togglePlayback()
        } else if (v == fragment.requireView().findViewById<View>(R.id.mRetryClick)) {
            fragment.restartPlayback()
        } else if (v == fragment.requireView().findViewById<ImageView>(R.id.mNextBtn)) {
            fragment.playNext()
        }
    }
}
