/*
 * Confirm callback for DisplayViewPayActivity whose onConfirm is empty. The stored activity
 * reference is never read.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayViewPayCancelListener implements ActionCallback {

    final DisplayViewPayActivity activity;

    DisplayViewPayCancelListener(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
    }
}
