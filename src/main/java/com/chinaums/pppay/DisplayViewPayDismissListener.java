/*
 * On confirm, closes DisplayViewPayActivity's payDialog if it is still showing, then passes
 * control to DisplayViewPayActivity.handleConfirm.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayViewPayDismissListener implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPayDismissListener(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (activity.payDialog.isShowing()) {
            activity.payDialog.dismiss();
        }
        DisplayViewPayActivity.handleConfirm(activity);
    }
}
