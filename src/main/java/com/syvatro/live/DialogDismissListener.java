/*
 * Clears the application's eyeProtectionDialog reference, reached through the owning task's
 * callbacks, once that dialog is dismissed.
 */
package com.syvatro.live;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowEyeProtectionTask owner;
    DialogDismissListener(ShowEyeProtectionTask showEyeProtectionTask) {
        owner = showEyeProtectionTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.callbacks.application.eyeProtectionDialog = null;
    }
}
