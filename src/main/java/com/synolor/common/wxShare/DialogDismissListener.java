/*
 * Dismiss counterpart of the cancel listener: sets the share dialog's dismissed flag and nulls its
 * activity field when the dialog closes.
 */
package com.synolor.common.wxShare;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
    final ShareDialog dialog;
    DialogDismissListener(ShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismissed = true;
        dialog.activity = null;
    }
}
