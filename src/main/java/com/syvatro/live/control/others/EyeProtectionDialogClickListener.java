/*
 * Dismisses the given EyeProtectionDialog from onDebouncedClick, the click hook of its
 * DebouncedClickListener base.
 */
package com.syvatro.live.control.others;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class EyeProtectionDialogClickListener extends DebouncedClickListener {
    /**
     * Dialog to dismiss, fixed at construction.
     */
    final EyeProtectionDialog dialog;

    EyeProtectionDialogClickListener(EyeProtectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
    }
}
