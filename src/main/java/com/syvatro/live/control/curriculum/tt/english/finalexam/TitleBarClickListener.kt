/*
 * Routes debounced clicks by identity with views looked up at click time. The title bar's left
 * image sends back through the activity's OnBackPressedDispatcher, so enabled back callbacks
 * decide the outcome. The next button calls toNext, and any other view is ignored.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle
import com.syvatro.live.R

internal class TitleBarClickListener(private val activity: FinalExamActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View?) {
        val mTitleBarLayout: LImageRTextFullScreenTitle = activity.findViewById(R.id.mTitleBarLayout)
        if (view === mTitleBarLayout.leftImageView) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else if (view === activity.findViewById<View>(R.id.mNextBtn)) {
            activity.toNext()
        }
    }

}
