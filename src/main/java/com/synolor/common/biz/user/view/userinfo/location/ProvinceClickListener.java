/*
 * Click listener that passes the click to VdsAgent and then asks the province activity to run
 * loadProvinces again. It keeps no state of its own.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ProvinceClickListener implements View.OnClickListener {
    final ModifyProvinceActivity activity;

    ProvinceClickListener(ModifyProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.loadProvinces();
    }
}
