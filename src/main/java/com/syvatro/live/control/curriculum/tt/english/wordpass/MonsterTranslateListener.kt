/*
 * Moves the welcome monster vertically, taking its translationY straight from the animation.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class MonsterTranslateListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWelcomeMonsterIv).apply {
            // Requires Int values; positive numbers push the monster down, negative ones lift it.
            translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
