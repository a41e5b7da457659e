/*
 * Runs on the UI thread for the lifecycle callbacks. It does the same work as the timer's show
 * task, but builds the dialog over the activity it was given rather than the top activity.
 */
package com.syvatro.live;

import android.app.Activity;
import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.util.DetachDialogDismissListener;
import com.syvatro.live.control.others.EyeProtectionDialog;

class ShowEyeProtectionTask implements Runnable {

    final EyeProtectionLifecycleCallbacks callbacks;
    final Activity activity;

    ShowEyeProtectionTask(EyeProtectionLifecycleCallbacks callbacks, Activity activity) {
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A dismissed dialog has already cleared the field. One still showing is reused, so the
        // count is updated rather than a second dialog being stacked on it.
        if (callbacks.application.eyeProtectionDialog == null || !callbacks.application.eyeProtectionDialog.isShowing()) {
            callbacks.application.eyeProtectionDialog = new EyeProtectionDialog(activity, callbacks.application.startedCount);
            callbacks.application.eyeProtectionDialog.setOnDismissListener(DetachDialogDismissListener.wrap(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Resetting the shared field lets the next show task create a new
                            // dialog.
                            callbacks.application.eyeProtectionDialog = null;
                        }
                    }));
            callbacks.application.eyeProtectionDialog.show();
            VdsAgent.showDialog(callbacks.application.eyeProtectionDialog);
        } else {
            callbacks.application.eyeProtectionDialog.updateStreak(callbacks.application.startedCount);
        }
    }
}
