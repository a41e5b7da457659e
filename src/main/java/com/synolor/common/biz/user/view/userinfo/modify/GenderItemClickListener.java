/*
 * Turns a tap in ModifyGenderActivity's list into a gender code, stores it on the activity,
 * redraws the list and passes the code to returnGender.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    private final ModifyGenderActivity activity;

    GenderItemClickListener(ModifyGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click is forwarded to VdsAgent before it is handled.
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // Row 0 gives "1"; every other row gives "0", so a tap on row 1 stores "0".
        if (i == 0) {
            activity.gender = "1";
            activity.adapter.notifyDataSetChanged();
            activity.returnGender("1");
        } else {
            activity.gender = "0";
            activity.adapter.notifyDataSetChanged();
            activity.returnGender("0");
        }
    }
}
