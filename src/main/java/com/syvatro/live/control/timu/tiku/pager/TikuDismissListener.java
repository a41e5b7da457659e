/*
 * Dismiss listener that hands the activity's current submit subscriber to ApiClient.dispose when
 * the dialog closes.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class TikuDismissListener implements DialogInterface.OnDismissListener {
    final TimuTikuPagerActivity activity;

    TikuDismissListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiClient.dispose(this.activity.submitSubscriber);
    }
}
