/*
 * Whenever the DisplayViewPayActivity popup it is attached to is dismissed, this passes 1f to the
 * activity's setBackgroundAlpha.
 */
package com.chinaums.pppay;

import android.widget.PopupWindow;

/**
 * 客户端展码页面
 */
final class DisplayViewPopupDismissListener implements PopupWindow.OnDismissListener {

    final DisplayViewPayActivity activity;

    DisplayViewPopupDismissListener(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
