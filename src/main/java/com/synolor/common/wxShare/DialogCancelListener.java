/*
 * Marks the owning share dialog as dismissed when it is cancelled and clears its activity field,
 * which the share methods read.
 */
package com.synolor.common.wxShare;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final ShareDialog dialog;
    DialogCancelListener(ShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismissed = true;
        dialog.activity = null;
    }
}
