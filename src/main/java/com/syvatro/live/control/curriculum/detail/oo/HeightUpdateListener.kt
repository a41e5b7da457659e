/*
 * Drives the expand and collapse of a lesson row's task panel: each animation frame writes the
 * animator's integer value into moreRVLayout's layout height and asks for a new layout.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.syvatro.live.R

internal class HeightUpdateListener(private val viewHolder: OOCurriculumDetailAdapter.ViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout).layoutParams.height = animation.animatedValue as Int
        viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout).requestLayout()
    }
}
