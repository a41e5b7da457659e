/*
 * When its dialog is cancelled, it stops the pending chapter fetch task if one was started and
 * disposes the activity's upload subscriber through ApiClient.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class ChoiceCancelListener implements DialogInterface.OnCancelListener {
    final ChoiceVersionChapterActivity activity;

    ChoiceCancelListener(ChoiceVersionChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.activity.chapterFetchTask != null) {
            this.activity.chapterFetchTask.cancel();
        }

        ApiClient.dispose(this.activity.uploadSubscriber);
    }
}
