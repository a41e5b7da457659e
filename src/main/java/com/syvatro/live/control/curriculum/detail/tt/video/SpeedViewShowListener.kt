/*
 * Closes the speed panel with animation when a press lands on the touch area to the left of the
 * panel.
 */
package com.syvatro.live.control.curriculum.detail.tt.video

import android.view.MotionEvent
import android.view.View

/**
 * 点击面板左侧空白区域时收起倍速面板
 */
internal class SpeedViewShowListener(private val speedSelectView: TwoTeacherKQYXVideoSpeedSelectView) :
    View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            speedSelectView.hide(true)
        }
        // Returning true consumes every event on that area, so no touch passes through it.
        return true
    }
}
