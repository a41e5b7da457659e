/*
 * Finishes the activity only when the tapped view is the title bar's left image; taps on any other
 * view do nothing.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

class TitleBarBackListener(private val activity: OOGFFAListActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        if (view === activity.findViewById<LImageRTextTitle>(R.id.mTitleBarLayout).leftImageView) {
            activity.finish()
        }
    }
}
