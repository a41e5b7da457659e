/*
 * When a similar-question dialog closes, copies its page key into the activity's similarIds at the
 * group and item given at construction. The cast requires the dismissed dialog to be a
 * WQRTimuSimilarDialog.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.content.DialogInterface;

class SimilarDialogResultListener implements DialogInterface.OnDismissListener {
    final WQRActivity activity;
    final int groupIndex;
    final int itemIndex;

    SimilarDialogResultListener(WQRActivity a, int bp, int sp) {
        this.activity = a; this.groupIndex = bp; this.itemIndex = sp;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skipped once the activity is finishing or destroyed.
        if (activity.isDestroyed() || activity.isFinishing()) return;
        WQRTimuSimilarDialog similarDialog = (WQRTimuSimilarDialog) dialog;
        activity.similarIds.get(groupIndex).set(itemIndex, similarDialog.getPageKey());
    }
}
