/*
 * Dialog cancel listener that passes every cancel of the dialog it is attached to on to the
 * activity's handleCancel method.
 */
package com.chinaums.pppay.quickpay;

import android.content.DialogInterface;

final class DialogCancelKeyListener implements DialogInterface.OnCancelListener {

    final DialogQuickPayActivity activity;

    DialogCancelKeyListener(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.handleCancel();
    }

}
