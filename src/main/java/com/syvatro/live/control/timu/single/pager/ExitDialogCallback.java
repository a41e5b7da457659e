/*
 * Exit-dialog callback that overrides only the negative action, and that action finishes the
 * activity.
 */
package com.syvatro.live.control.timu.single.pager;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class ExitDialogCallback extends KDialog.DialogCallback {
    final TimuSinglePagerActivity activity;

    ExitDialogCallback(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        this.activity.finish();
    }
}
