/*
 * Reacts to the outcome of the camera screen's permission request.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.framework.base.view.activity.BaseActivity;

import java.util.List;

class PermissionCallback implements BaseActivity.ActivityPermissionCallback {
    private final WrongTitleCameraActivity activity;

    PermissionCallback(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted(List<String> grantedList) {
        // Sets cameraRestartPending and opens the camera now only if the activity is resumed;
        // otherwise only the flag is set.
        activity.cameraRestartPending = true;
        if (activity.isResume()) {
            activity.openCamera();
        }
    }

    @Override
    public void onPartiallyGranted(List<String> grantedList, List<String> deniedList) {
        // A partial grant sets a different flag, cameraStartPending, shows the permission hint and
        // updates the camera views with false.
        activity.cameraStartPending = true;
        View view = activity.permissionHint;
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        activity.updateCameraViews(false);
    }
}
