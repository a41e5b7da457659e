/*
 * Runs on the UI thread for the timer task. If no eye-protection dialog is showing, it builds one
 * over the current top activity with the application's startedCount and registers a listener that
 * clears the shared field on dismiss. If one is already showing, it only updates that dialog's
 * streak with the new count.
 */
package com.syvatro.live;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.syvatro.live.control.others.EyeProtectionDialog;

class EyeProtectionShowTask implements Runnable {

    final AppUsageTimerTask owner;

    EyeProtectionShowTask(AppUsageTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.application.eyeProtectionDialog == null || !owner.application.eyeProtectionDialog.isShowing()) {
            owner.application.eyeProtectionDialog = new EyeProtectionDialog(BaseActivity.mTopActivity, owner.application.startedCount);
            owner.application.eyeProtectionDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new EyeProtectionDismissListener(this)));
            owner.application.eyeProtectionDialog.show();
            VdsAgent.showDialog(owner.application.eyeProtectionDialog);
        } else {
            owner.application.eyeProtectionDialog.updateStreak(owner.application.startedCount);
        }
    }
}
