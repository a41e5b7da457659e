/*
 * Exit-dialog callback that overrides only the negative action, which finishes the question
 * activity.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class TikuExitDialogCallback extends KDialog.DialogCallback {
    final TimuTikuPagerActivity activity;

    TikuExitDialogCallback(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        this.activity.finish();
    }
}
