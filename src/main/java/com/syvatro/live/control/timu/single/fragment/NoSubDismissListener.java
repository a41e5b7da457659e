/*
 * When a dialog tied to the fragment without sub questions is dismissed, passes that fragment's
 * requestCallback to ApiClient.dispose, so the pending request follows the dialog's lifetime.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class NoSubDismissListener implements DialogInterface.OnDismissListener {

    final TimuSingleNoSubFragment fragment;

    NoSubDismissListener(TimuSingleNoSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiClient.dispose(fragment.requestCallback);
    }

}
