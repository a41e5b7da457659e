/*
 * Scales mReadyView by the animated Float on each frame and fades it from 0.12 to full opacity.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 准备图标动画渐变动画
 */
internal class ReadyViewScaleUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mReadyView).run {
            scaleX = animation.animatedValue as Float
            scaleY = animation.animatedValue as Float
            // For example, fraction 0.5 gives 0.12 + 0.44 = 0.56.
            alpha = 0.12f + animation.animatedFraction * 0.88f

        }
    }

}
