/*
 * Looks up the target views in the activity on each click and compares them with the clicked view.
 * The title bar's left image goes back, both the confirm button and the switch layout's next
 * button call next, and the previous button calls pre. Clicks on any other view are ignored.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View

import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

/**
 * Handles the back button, the confirm button and the previous/next buttons of the switch layout.
 */
class TitleBarClickListener(private val activity: TenWordActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val actionBar = activity.findViewById<LImageRTextTitle>(R.id.mActionBar)
        if (v == actionBar.leftImageView) {
            activity.onBackPressed()
        } else if (v == activity.findViewById<View>(R.id.mConfirmBtn)) {
            activity.next()
        } else if (v == activity.findViewById<View>(R.id.mSwitchLayout).findViewById<View>(R.id.bottom_previous_btn)) {
            activity.pre()
        } else if (v == activity.findViewById<View>(R.id.mSwitchLayout).findViewById<View>(R.id.bottom_next_btn)) {
            activity.next()
        }
    }
}
