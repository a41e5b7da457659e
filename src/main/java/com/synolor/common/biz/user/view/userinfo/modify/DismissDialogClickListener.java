/*
 * Closes ModifyMaterailDialog on a debounced tap, but only when the tapped view is the dialog's
 * cancelButton or rootLayout; taps on any other view are ignored.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class DismissDialogClickListener extends DebouncedClickListener {
    private final ModifyMaterailDialog dialog;

    DismissDialogClickListener(ModifyMaterailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == dialog.cancelButton || v == dialog.rootLayout) {
            dialog.dismiss();
        }
    }
}
