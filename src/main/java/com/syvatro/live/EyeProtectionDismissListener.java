/*
 * Clears the application's eyeProtectionDialog field when the dialog closes, so the next show task
 * builds a new dialog instead of updating this one.
 */
package com.syvatro.live;

import android.content.DialogInterface;

class EyeProtectionDismissListener implements DialogInterface.OnDismissListener {

    final EyeProtectionShowTask owner;

    EyeProtectionDismissListener(EyeProtectionShowTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.application.eyeProtectionDialog = null;
    }
}
