/*
 * Builds and starts property animations on a given view for three kinds of feedback: a pulsing tip
 * that fades out and hides, a grow-shrink-grow burst that fades and then restores the view, and a
 * sideways shake. Each function creates new animators on every call and starts them at once, so
 * nothing is shared between calls or kept in the object.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimUtil {

    fun startEditPlanCountTipAnim(targetView: View){
        // Captured by the end listener below, so it counts finished pulse cycles for this call
        // only.
        var repeatCount = 0
        // 缩放动画
        val scaleXInAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 0.85f, 1.0f).apply { duration = 500 }
        val scaleYInAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 0.85f, 1.0f).apply { duration = 500 }
        val scaleXOutAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 0.85f).apply { duration = 500 }
        val scaleYOutAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 0.85f).apply { duration = 500 }
        // 消失动画
        val disappearAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f).apply { duration = 200 }

        // 放大动画
        val scaleInAnimatorSet = AnimatorSet().apply { playTogether(scaleXInAnimator, scaleYInAnimator) }
        // 缩小动画
        val scaleOutAnimatorSet = AnimatorSet().apply { playTogether(scaleXOutAnimator, scaleYOutAnimator) }

        // One cycle is 500 ms scaling from 0.85 up to 1.0 followed by 500 ms back down to 0.85, so
        // each cycle lasts 1000 ms.
        val repeatAnimatorSet = AnimatorSet().apply {
            playSequentially(scaleInAnimatorSet, scaleOutAnimatorSet)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Trace: after the first cycle the count is 1 and the set restarts, after the
                    // second it is 2 and restarts, after the third it is 3 and the fade begins,
                    // giving about 3000 ms of pulsing before a 200 ms fade.
                    repeatCount++
                    if (repeatCount < 3){
                        // Restarts the same AnimatorSet this listener belongs to, which fires this
                        // end callback again after the next cycle.
                        this@apply.start()
                    }else{
                        // Posting with zero delay runs the fade from the view's message queue,
                        // after this end callback has returned rather than inside it.
                        targetView.postDelayed({
                            disappearAnimator.start()
                        },0)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        disappearAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Alpha is left at 0 here, so showing the view again later also needs its alpha
                // reset to 1.
                targetView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        repeatAnimatorSet.start()

    }

    fun startUnfamiliarOptionCorrectAnim(targetView: View){
        // Serves both as each phase's length and as the step for start delays, so the phases
        // chain: 0 to 160 ms grow to 1.2, 160 to 320 ms shrink to 0.8, 320 to 480 ms grow back to
        // 1.2 while fading to transparent.
        val interDuration = 160L

        val scaleXAnimatorFirst = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 1.2f)
        val scaleYAnimatorFirst = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 1.2f)
        scaleXAnimatorFirst.duration = interDuration
        scaleYAnimatorFirst.duration = interDuration

        val scaleXAnimatorSecond = ObjectAnimator.ofFloat(targetView, "scaleX", 1.2f, 0.8f)
        val scaleYAnimatorSecond = ObjectAnimator.ofFloat(targetView, "scaleY", 1.2f, 0.8f)
        scaleXAnimatorSecond.duration = interDuration
        scaleYAnimatorSecond.duration = interDuration
        scaleXAnimatorSecond.startDelay = interDuration
        scaleYAnimatorSecond.startDelay = interDuration

        val scaleXAnimatorThird = ObjectAnimator.ofFloat(targetView, "scaleX", 0.8f, 1.2f)
        val scaleYAnimatorThird = ObjectAnimator.ofFloat(targetView, "scaleY", 0.8f, 1.2f)
        val disappearAnimatorFourth = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f)
        scaleXAnimatorThird.duration = interDuration
        scaleYAnimatorThird.duration = interDuration
        disappearAnimatorFourth.duration = interDuration
        scaleXAnimatorThird.startDelay = interDuration * 2
        scaleYAnimatorThird.startDelay = interDuration * 2
        disappearAnimatorFourth.startDelay = interDuration * 2

        // Played together, but the start delays above make the phases run one after another over
        // 480 ms in total.
        val animatorSet = AnimatorSet().apply {
            playTogether(
                    scaleXAnimatorFirst, scaleYAnimatorFirst,
                    scaleXAnimatorSecond, scaleYAnimatorSecond,
                    scaleXAnimatorThird, scaleYAnimatorThird,
                    disappearAnimatorFourth)
        }
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Snaps the view back to full opacity and natural scale once the burst ends, so it
                // is hidden only during the final fade.
                targetView.alpha = 1.0f
                targetView.scaleX = 1.0f
                targetView.scaleY = 1.0f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
    }

    fun startUnfamiliarOptionErrorAnim(targetView: View){
        // The six values spread evenly over 600 ms, giving five 120 ms swings of 15 pixels each
        // way, and end at 0 so no offset remains.
        val shakeAnim = ObjectAnimator.ofFloat(
                targetView, "translationX", 0.0f, -15f, 15f, -15f, 15f, 0.0f).apply {
            duration = 600L
        }
        shakeAnim.start()
        shakeAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

}
