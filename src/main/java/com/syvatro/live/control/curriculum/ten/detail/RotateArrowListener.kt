/*
 * Turns each frame's Float value, in degrees, into the rotation of the row's show-more arrow, so
 * it needs a float animator like the one toggleShowMore builds between 90 and -90.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.animation.ValueAnimator
import android.widget.ImageView

import com.syvatro.live.R

class RotateArrowListener(private val holder: TenCurriculumDetailLessonAdapter.WorkViewHolder) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        holder.itemView.findViewById<ImageView>(R.id.mShowMoreIv).rotation = value
    }

}
