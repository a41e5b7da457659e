/*
 * Sets the dialog's mStarIv alpha to each Float animated value; requireView needs the dialog's
 * view to exist while the animator runs.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

internal class StarFadeUpdater(private val dialog: TenEnterFinalExamDialog): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        dialog.requireView().findViewById<ImageView>(R.id.mStarIv).alpha = animation?.animatedValue as Float
    }

}
