/*
 * Click listener that reports the click to the GrowingIO VdsAgent and then finishes the
 * ActivityInputPayPassword it was given, closing that screen.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PayPasswordCloseClickListener implements View.OnClickListener {
    final ActivityInputPayPassword passwordActivity;

    PayPasswordCloseClickListener(ActivityInputPayPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    @Instrumented
    public final void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.passwordActivity.finish();
    }
}
