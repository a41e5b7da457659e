/*
 * Routes clicks from the camera screen's controls to WrongTitleCameraActivity, with repeated taps
 * filtered by DebouncedClickListener. The clicked view is matched by identity against the
 * activity's view fields, so one instance can serve every control.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.SystemUtil;

class CameraClickListener extends DebouncedClickListener {
    private final WrongTitleCameraActivity activity;

    CameraClickListener(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Each branch runs a single action, and a view that matches none of the fields is ignored.
        if (v == activity.orientationIcon) {
            activity.toggleLandscape();
        } else if (v == activity.rotateButton) {
            activity.openAlbum2();
        } else if (v == activity.switchButton) {
            activity.exitPage();
        } else if (v == activity.captureButton) {
            activity.checkStorageAndCapture();
        } else if (v == activity.cropHandleStart) {
            activity.discardPhoto();
        } else if (v == activity.shutterButton) {
            activity.showCameraControls();
        } else if (v == activity.cancelText) {
            // This branch goes to SystemUtil.toSelfSetting instead of an activity method.
            SystemUtil.toSelfSetting(activity);
        } else if (v == activity.albumButton) {
            // Closes the camera screen with no exit transition.
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
