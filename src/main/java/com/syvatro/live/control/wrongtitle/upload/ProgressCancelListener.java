/*
 * Stops the image upload and the add request when the user cancels the progress dialog.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    private final CourseListChoiceChapterActivity activity;

    ProgressCancelListener(CourseListChoiceChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if(activity.uploader != null){
            activity.uploader.cancel();
        }
        // The lesson-list request is not touched here.
        ApiClient.dispose(activity.addSubscriber);
    }
}
