/*
 * Moves the welcome monster image vertically, setting translationY to each frame's Int value in
 * pixels. Positive values push it down and negative values lift it.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class MonsterTranslationUpdateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mWelcomeMonsterIv).translationY = valueAnimator.animatedValue as Int * 1f
    }
}
