/*
 * Click handler for the first dialog's close button. It dismisses the dialog, which also cancels
 * the pulse and releases the media player.
 */
package com.syvatro.live.control.curriculum.tt.english.common;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class FirstDialogCloseListener extends DebouncedClickListener {

    final XPointRewardFirstDialog dialog;

    FirstDialogCloseListener(XPointRewardFirstDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        dialog.dismiss();
    }
}
