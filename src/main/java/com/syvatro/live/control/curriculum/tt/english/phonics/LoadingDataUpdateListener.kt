/*
 * Fades the loading-data overlay by copying each frame's value into its alpha. The animator must
 * produce Float values, for example from ofFloat, or the cast throws.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.syvatro.live.R

internal class LoadingDataUpdateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.findViewById<FrameLayout>(R.id.mLoadingDataLayout).alpha = valueAnimator.animatedValue as Float
    }
}
