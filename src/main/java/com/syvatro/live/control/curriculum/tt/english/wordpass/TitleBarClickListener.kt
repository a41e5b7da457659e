/*
 * Routes debounced clicks by comparing views. The title bar's left image sends a back press
 * through the dispatcher, the next button advances the activity, and any other view is ignored.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle
import com.syvatro.live.R

/**
 * 标题栏返回按钮与下一步按钮的点击监听器。
 */
class TitleBarClickListener(private val activity: WordPassActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val titleBar = activity.findViewById<LImageRTextFullScreenTitle>(R.id.mTitleBarLayout)
        if (v == titleBar.getLeftImageView()) {
            // The dispatcher lets enabled back callbacks handle the press first.
            activity.onBackPressedDispatcher.onBackPressed()
        } else if (v == activity.findViewById<View>(R.id.mNextBtn)) {
            activity.toNext()
        }
    }
}
