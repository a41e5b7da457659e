/*
 * Shifts the bottom-end cloud background image by equal X and Y amounts each frame. For example, a
 * value of 40 sets translationX to 40 and translationY to 40.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

internal class BottomEndCloudUpdateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Requires an Int-valued animator such as ValueAnimator.ofInt. A Float value would throw
        // ClassCastException at this cast.
        activity.findViewById<ImageView>(R.id.mWelcomeBottomEndCloudBg).translationX = valueAnimator.animatedValue as Int * 1f
        activity.findViewById<ImageView>(R.id.mWelcomeBottomEndCloudBg).translationY = valueAnimator.animatedValue as Int * 1f
    }
}
