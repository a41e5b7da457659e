/*
 * Whenever the pet share dialog is dismissed, by any path, it runs release to drop its request,
 * loading view and card image.
 */
package com.syvatro.live.control.xpet.share;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final XPetShareDialog dialog;

    ShareDialogDismissListener(XPetShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.release();
    }
}
