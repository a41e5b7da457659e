/*
 * Listener for the reward animation sequence: when it starts, it plays the sound asset named by
 * eventName through the record view's media proxy.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

/**
 * 动画监听:开始时播放音频,结束时显示录音结果
 */
class RecordAnimatorListener(internal val recordView: PronunceTestRecordView, private val firstAnimator: ValueAnimator, private val secondAnimator: ValueAnimator, private val thirdAnimator: ValueAnimator, internal val hideReward: Boolean, private val eventName:String): Animator.AnimatorListener {


    /**
     * Detaches the three animators' listeners so they stop updating the views. thirdAnimator loses
     * only its update listeners. The final UI change is then posted through the reward icon view,
     * and it is not posted if that view is not found.
     */
    override fun onAnimationEnd(animation: Animator?) {
        firstAnimator.removeAllUpdateListeners()
        firstAnimator.removeAllListeners()
        secondAnimator.removeAllUpdateListeners()
        secondAnimator.removeAllListeners()
        thirdAnimator.removeAllUpdateListeners()
        recordView.findViewById<ImageView>(R.id.mLastRecordRewardIV)?.post(LastRecordRunnable(this))
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        // No sound plays when the record view has no media proxy.
        recordView.mMediaPlayerProxy?.playAsset(eventName)
    }

}
