/*
 * Confirm callback for the dialog quick-pay activity whose onConfirm takes no action when the user
 * confirms.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

final class DialogEmptyConfirmListener implements ActionCallback {

    final DialogQuickPayActivity activity;

    DialogEmptyConfirmListener(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

}
