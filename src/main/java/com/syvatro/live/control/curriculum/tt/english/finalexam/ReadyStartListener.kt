/*
 * Starts the ready-go sound and shows mReadyView when the animation it listens to begins. The
 * repeat, end and cancel callbacks do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R

/**
 * Description: 准备图标动画监听器
 */
class ReadyStartListener internal constructor(private val activity: FinalExamActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        // The MediaPlayerProxy returned by getInstance is stored on the activity after playAsset
        // is called on it, so the activity holds the player for this sound.
        activity.mReadyGoMediaPlayerProxy = MediaPlayerProxy.getInstance().apply {
            playAsset("final_exam_ready_go.mp3")
        }
        activity.findViewById<View>(R.id.mReadyView).visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(activity.findViewById<View>(R.id.mReadyView), View.VISIBLE)
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {
    }

}
