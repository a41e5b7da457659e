/*
 * Click listener that flips nfcCheckBox and, when activity.sdkVersion is at least 16, opens the
 * system NFC settings screen with the "android.settings.NFC_SETTINGS" action.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NfcSettingsToggleListener implements View.OnClickListener {
    final DisplayViewPayActivity activity;

    NfcSettingsToggleListener(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.nfcCheckBox.setChecked(!this.activity.nfcCheckBox.isChecked());
        // Below 16 the checkbox still flips, but no settings screen opens.
        if (this.activity.sdkVersion >= 16) {
            this.activity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
        }
    }
}
