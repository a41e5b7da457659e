/*
 * When the similar-question dialog closes, copies the answer saved in it into userAnswers at the
 * group position and question index given at construction.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.DialogInterface;

class SimilarDialogDismissListener implements DialogInterface.OnDismissListener {

    final WtTimuReviewActivity activity;
    final int position;
    final int index;

    SimilarDialogDismissListener(WtTimuReviewActivity activity, int position, int index) {
        this.activity = activity;
        this.position = position;
        this.index = index;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The copy is skipped once the activity is finishing or destroyed. The dismissed dialog
        // must be a WtTimuSimilarDialog for the cast to succeed.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            WtTimuSimilarDialog dialog = (WtTimuSimilarDialog) dialogInterface;
            activity.userAnswers.get(position).set(index, dialog.getSavedAnswer());
        }
    }
}
