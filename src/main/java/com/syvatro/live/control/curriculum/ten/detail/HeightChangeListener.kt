/*
 * Drives the expand and collapse height animation of a work row: each frame's Int value becomes
 * the height of its moreRVLayout, followed by a layout request so the change shows.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.animation.ValueAnimator
import android.widget.FrameLayout

import com.syvatro.live.R

class HeightChangeListener(private val holder: TenCurriculumDetailLessonAdapter.WorkViewHolder) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val layoutParams = holder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).layoutParams
        layoutParams.height = value
        holder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).requestLayout()
    }

}
