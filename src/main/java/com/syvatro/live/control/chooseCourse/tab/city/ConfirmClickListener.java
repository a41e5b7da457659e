/*
 * Right-button handler that marks the confirmation dialog as accepted and closes it.
 */
package com.syvatro.live.control.chooseCourse.tab.city;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmClickListener implements View.OnClickListener {
    final ChooseCourseCityConfirmDialog dialog;

    ConfirmClickListener(ChooseCourseCityConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The flag must be set before dismiss(), because the dismiss listener reads isConfirmed()
        // in onDismiss.
        dialog.confirmed = true;
        dialog.dismiss();
    }
}
