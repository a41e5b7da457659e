/*
 * Per-frame listener that moves the big reward image vertically by setting its top margin from the
 * animated Float.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import com.syvatro.live.R

class RewardMarginListener(private val recordView: PronunceTestRecordView):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val animatedValue = animation?.animatedValue as Float
        val layoutParams = (recordView.findViewById<ImageView>(R.id.mBigRewordIv)!!).layoutParams as ViewGroup.MarginLayoutParams
        // Truncated to whole pixels, so 40.9 becomes 40. Reassigning layoutParams afterwards makes
        // the view lay out again with the new margin.
        layoutParams.topMargin = animatedValue.toInt()
        (recordView.findViewById<ImageView>(R.id.mBigRewordIv)!!).layoutParams = layoutParams
    }
}
