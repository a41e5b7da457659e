/*
 * Passes the owning activity's requestSubscriber to ApiClient.dispose whenever the loading dialog
 * it is set on is dismissed. The field is read at dismiss time, so it sees the latest request.
 */
package com.synolor.common.biz.user.view.login.base;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class LoadingDismissListener implements DialogInterface.OnDismissListener {

    final LoginLoadingBaseActivity activity;

    LoadingDismissListener(final LoginLoadingBaseActivity loginLoadingBaseActivity) {
        activity = loginLoadingBaseActivity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        ApiClient.dispose(activity.requestSubscriber);
    }
}
