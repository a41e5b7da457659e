/*
 * Positive-button callback for the oversized-file prompt: copies the owning share dialog's link to
 * the clipboard, then dismisses that share dialog.
 */
package com.synolor.common.wxShare;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class CopyLinkDialogListener extends KDialog.DialogCallback
{
    final ShareDialog dialog;
    CopyLinkDialogListener(ShareDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        this.dialog.copyLink();
        this.dialog.dismiss();
    }
}
