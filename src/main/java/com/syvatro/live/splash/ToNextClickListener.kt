package com.syvatro.live.splash

import android.view.View
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.answerstorage.GuidePreferences

class ToNextClickListener(private val activity: SplashActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        val mToNextBtn = activity.findViewById<TextView?>(R.id.mToNextBtn)
        // the button only works once it is fully visible on the last page
        if (mToNextBtn?.alpha != 1f) {
            return
        }
        activity.toNextActivity()
        // Saved so that on the next launch mHasGuide is true and the guide is skipped.
        GuidePreferences.markGuideShown(activity)
    }
}
