/*
 * When an animation ends, removes all update and state listeners from the fragment's shakeAnimator
 * and sets that field to null.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.Animator

class WordCardAnimatorListener constructor(private val fragment: WordCardFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // The animation argument is not checked, so whichever animator ends, it is the current
        // shakeAnimator that gets cleared.
        fragment.shakeAnimator?.also {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            fragment.shakeAnimator = null
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }
}
