/*
 * Closes the given complete dialog when its view is clicked, after reporting the click to
 * VdsAgent.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.other;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {
    final TtEnglishKhzyLylCompleteDialog dialog;

    DismissClickListener(TtEnglishKhzyLylCompleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
