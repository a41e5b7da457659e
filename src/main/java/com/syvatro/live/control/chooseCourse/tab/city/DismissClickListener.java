/*
 * Left-button handler that closes the confirmation dialog without touching its confirmed flag, so
 * the dismiss listener sees a decline and clears the highlighted city.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {
    final ChooseCourseCityConfirmDialog dialog;

    DismissClickListener(ChooseCourseCityConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
