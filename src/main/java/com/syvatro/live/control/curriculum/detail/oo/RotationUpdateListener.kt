/*
 * Turns the arrow of a lesson row: each frame of the rotation animator sets mShowMoreIv's rotation
 * to the animator's float value, which runs between 90 and -90 degrees.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

internal class RotationUpdateListener(private val viewHolder: OOCurriculumDetailAdapter.ViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        viewHolder.getItemView().findViewById<ImageView>(R.id.mShowMoreIv).rotation = animation.animatedValue as Float
    }
}
