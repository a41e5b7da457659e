/*
 * Finishes the animated hide of the speed panel. The panel is set to GONE only when the slide-out
 * animation ends, so it stays visible while it moves.
 */
package com.syvatro.live.control.curriculum.detail.tt.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 隐藏动画结束后将倍速面板设为 GONE
 */
internal class SpeedViewHideListener(private val speedSelectView: TwoTeacherKQYXVideoSpeedSelectView) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        speedSelectView.visibility = View.GONE
        VdsAgent.onSetViewVisibility(speedSelectView, View.GONE)
    }
}
