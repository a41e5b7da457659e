/*
 * Overrides only the positive button of the submit confirmation dialog that
 * showSubmitConfirmDialog builds, and confirming there starts submitPhotos.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class SubmitConfirmDialogListener extends KDialog.DialogCallback {
    final TTAfterClassPhotoActivity activity;

    SubmitConfirmDialogListener(TTAfterClassPhotoActivity tTAfterClassPhotoActivity) {
        activity = tTAfterClassPhotoActivity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        activity.submitPhotos();
    }
}
