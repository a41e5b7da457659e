/*
 * When a dialog tied to the multi-part question fragment is dismissed, passes that fragment's
 * submitRequest to ApiClient.dispose, so the request is tied to the dialog's lifetime.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.content.DialogInterface;

import com.synolor.common.network.ApiClient;

class HasSubDismissListener implements DialogInterface.OnDismissListener {

    final TimuSingleHasSubFragment fragment;

    HasSubDismissListener(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ApiClient.dispose(fragment.submitRequest);
    }

}
