/*
 * Listens to the reward animator. When it starts, the listener passes the big reward image to
 * ViewVisibility.visible and plays audioUrl through the record view's media player proxy. When it
 * ends, the listener removes every update listener and state listener from the animator, itself
 * included.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

/**
 * On start, shows the reward image and plays audioUrl. If mMediaPlayerProxy is null, only the image is
 * shown.
 */
class BigRewardAnimListener(private val recordView:TenPronunceTestRecordView,
                            private val animator:ValueAnimator,
                            private val audioUrl: String):Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Cleanup works on the animator given at construction, not on the animation argument, so
        // both must be the same object for this listener to detach itself.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        ViewVisibility.visible(recordView.findViewById<ImageView>(R.id.mBigRewordIv))
        recordView.mMediaPlayerProxy.playAsset(audioUrl)
    }

}
