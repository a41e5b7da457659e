/*
 * Each time onAction fires, calls DisplayViewPayActivity.access$2600 on the activity passed at
 * construction; it keeps no other state.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DisplayRefreshCallback implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayRefreshCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        DisplayViewPayActivity.access$2600(this.activity);
    }
}
