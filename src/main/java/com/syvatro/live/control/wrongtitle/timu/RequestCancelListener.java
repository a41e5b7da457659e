/*
 * When the dialog it is attached to is dismissed, asks ApiClient to dispose each of the four
 * request callbacks the activity keeps in its pending, answer, reward and revised fields.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class RequestCancelListener implements DialogInterface.OnDismissListener {

    final WtTimuReviewActivity activity;

    RequestCancelListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ApiClient.dispose(activity.pendingCallback);
        ApiClient.dispose(activity.answerCallback);
        ApiClient.dispose(activity.rewardCallback);
        ApiClient.dispose(activity.revisedCallback);
    }
}
