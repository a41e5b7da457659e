/*
 * Fades the welcome monster in or out by setting its alpha from the animation.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class MonsterAlphaListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWelcomeMonsterIv).apply {
            // The animator must yield Float values; an Int animator would throw here.
            alpha =  animation.animatedValue as Float
        }
    }
}
