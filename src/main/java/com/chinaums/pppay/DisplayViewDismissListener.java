/*
 * Each time the DisplayViewPayActivity popup is dismissed, whatever closed it, this passes 1f to
 * the activity's setBackgroundAlpha.
 */
package com.chinaums.pppay;

import android.widget.PopupWindow;

/**
 * 客户端展码页面
 */
final class DisplayViewDismissListener implements PopupWindow.OnDismissListener {

    final DisplayViewPayActivity activity;

    DisplayViewDismissListener(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
