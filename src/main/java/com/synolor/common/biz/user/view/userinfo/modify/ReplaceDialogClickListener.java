/*
 * Closes ModifyMaterailReplaceDialog on a debounced tap, but only when the tapped view is its
 * cancelButton or rootView; taps on any other view are ignored.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReplaceDialogClickListener extends DebouncedClickListener {
    private final ModifyMaterailReplaceDialog dialog;

    ReplaceDialogClickListener(ModifyMaterailReplaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == dialog.cancelButton || v == dialog.rootView) {
            dialog.dismiss();
        }
    }
}
