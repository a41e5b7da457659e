package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator

/**
 * 首次得分动画结束后显示评级
 */
internal class ScoreAnimatorEndListener(val fragment: TenCommonPronunceTestFragment): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        // Posted, so the reward starts after the max-score fade has finished drawing.
        if (fragment.isVisibleToUser()) {
            fragment.recordView.post(TogglePlayRunnable(this))
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
