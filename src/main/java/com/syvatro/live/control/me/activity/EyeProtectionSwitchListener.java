/*
 * Forwards the eye protection switch's open and close events to SetActivity, which stores the
 * preference and, on open, also shows the eye protection dialog.
 */
package com.syvatro.live.control.me.activity;

import com.syvatro.live.control.learningtree.view.SwitchButton;

class EyeProtectionSwitchListener implements SwitchButton.OnSwitchListener {
    final SetActivity activity;

    EyeProtectionSwitchListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.enableEyeProtection();
    }

    @Override
    public void onClose() {
        activity.disableEyeProtection();
    }
}
