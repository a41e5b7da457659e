/*
 * While the input layout is visible, a touch on the attached view hides it and is consumed.
 * Otherwise the touch passes through.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.MotionEvent;
import android.view.View;

//输入框显示时 触摸隐藏输入框
class InputLayoutTouchListener implements View.OnTouchListener {

    final TimuTikuPagerActivity activity;

    InputLayoutTouchListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.inputLayout.getVisibility() == View.VISIBLE) {
            // Passes false, unlike the click and Done paths, which pass true.
            activity.hideInputLayout(false);
            return true;
        }
        // Returning false lets the view handle the touch normally.
        return false;
    }

}
