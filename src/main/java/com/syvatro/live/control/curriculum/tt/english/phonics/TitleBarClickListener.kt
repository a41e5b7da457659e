/*
 * Routes debounced clicks in PhonicsActivity. The title bar's left image sends a back press
 * through the back dispatcher, and mNextBtn calls toNext. Both views are found again on each click
 * and compared by identity, so clicks on any other view are ignored.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle
import com.syvatro.live.R

class TitleBarClickListener(private val activity: PhonicsActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        when (v) {
            activity.findViewById<LImageRTextFullScreenTitle>(R.id.mTitleBarLayout).leftImageView -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            activity.findViewById<View>(R.id.mNextBtn) -> {
                activity.toNext()
            }
        }
    }
}
