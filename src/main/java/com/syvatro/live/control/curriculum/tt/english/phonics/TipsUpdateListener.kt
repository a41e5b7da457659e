/*
 * Fades and scales the welcome tips image together, driven by one Float animator value. The image
 * grows as it becomes visible.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class TipsUpdateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).alpha = valueAnimator.animatedValue as Float
        // Scale is mapped from the value, so 0 gives 0.6 and 1 gives 1.0; for example, 0.5 gives
        // 0.8. Alpha follows the value directly.
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).scaleX = 0.6f + (valueAnimator.animatedValue as Float) * 0.4f
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).scaleY = 0.6f + (valueAnimator.animatedValue as Float) * 0.4f
    }
}
