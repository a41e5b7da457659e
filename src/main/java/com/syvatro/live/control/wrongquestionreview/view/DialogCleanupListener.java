/*
 * When the dialog is dismissed, disposes the activity's main, request and add-knowledge
 * subscriptions through ApiClient, so their pending replies are no longer delivered.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class DialogCleanupListener implements DialogInterface.OnDismissListener {
    final WQRActivity activity;

    DialogCleanupListener(WQRActivity a) { this.activity = a; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiClient.dispose(activity.subscriber);
        ApiClient.dispose(activity.requestSubscriber);
        ApiClient.dispose(activity.addKnowledgeSubscriber);
    }
}
