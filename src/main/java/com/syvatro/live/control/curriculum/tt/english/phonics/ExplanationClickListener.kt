/*
 * Routes debounced taps on the explanation video screen to the fragment's playback actions. It
 * compares the clicked view by identity against views looked up in the fragment's layout.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.view.View
import android.widget.ImageView
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

/**
 * 视频页面点击监听
 */
class ExplanationClickListener(private val fragment: ExplanationFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        // The views are looked up again on each tap. If the fragment has no view, every lookup
        // yields null, no branch matches, and the tap is ignored.
        if (view === fragment.view?.findViewById<ImageView>(R.id.mBack)) {
            fragment.restorePortrait()
        } else if (view === fragment.view?.findViewById<View>(R.id.mFullscreenClickView)) {
            fragment.toggleFullscreen()
        } else if (view === fragment.view?.findViewById<ImageView>(R.id.mToggle)) {
            fragment.togglePlayback()
        } else if (view === fragment.view?.findViewById<View>(R.id.mRetryClick)) {
            fragment.resetPlayer()
        }
    }
}
