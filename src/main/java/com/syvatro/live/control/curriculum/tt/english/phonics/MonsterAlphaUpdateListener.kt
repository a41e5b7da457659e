/*
 * Fades the welcome monster image by writing each frame's animated Float into its alpha. An alpha
 * of 0 is fully transparent and 1 is fully opaque.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class MonsterAlphaUpdateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mWelcomeMonsterIv).alpha = valueAnimator.animatedValue as Float
    }

}
