/*
 * Closes the eye protection tips dialog from its close view; going through dismiss also releases
 * the dialog's Glide image request.
 */
package com.syvatro.live.control.me.activity;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TipsDismissListener extends DebouncedClickListener {
    final EyeProtectionTipsDialog tipsDialog;

    TipsDismissListener(EyeProtectionTipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        tipsDialog.dismiss();
    }
}
