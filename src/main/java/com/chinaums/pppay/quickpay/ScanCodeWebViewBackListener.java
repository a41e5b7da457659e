/*
 * Click listener for the scan-code web view activity that reports each click to VdsAgent first and
 * then calls the activity's closePage method.
 */
package com.chinaums.pppay.quickpay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ScanCodeWebViewBackListener implements View.OnClickListener {

    final ScanCodePayWebViewActivity activity;

    ScanCodeWebViewBackListener(ScanCodePayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        this.activity.closePage();

    }

}
