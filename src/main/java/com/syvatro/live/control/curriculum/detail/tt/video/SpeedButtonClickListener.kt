/*
 * Routes taps on the speed panel's five buttons to selectIndex by matching the clicked view
 * against speedButtons slots 0 to 4. A view that matches none of them does nothing.
 */
package com.syvatro.live.control.curriculum.detail.tt.video

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * 倍速按钮点击，选中对应下标
 */
internal class SpeedButtonClickListener(private val speedSelectView: TwoTeacherKQYXVideoSpeedSelectView) :
    View.OnClickListener {

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Each branch compares the clicked view with the button stored in that slot. The slots
        // follow the order of speeds, so the slot number is also the speed index; for example,
        // speedButtons[3] selects 1.5x.
        when (v) {
            speedSelectView.speedButtons.get(0) -> {
                speedSelectView.selectIndex(0)
            }
            speedSelectView.speedButtons.get(1) -> {
                speedSelectView.selectIndex(1)
            }
            speedSelectView.speedButtons.get(2) -> {
                speedSelectView.selectIndex(2)
            }
            speedSelectView.speedButtons.get(3) -> {
                speedSelectView.selectIndex(3)
            }
            speedSelectView.speedButtons.get(4) -> {
                speedSelectView.selectIndex(4)
            }
        }
    }
}
