/*
 * Receives capture results from the camera fragment for the camera screen.
 */
package com.syvatro.live.control.wrongtitle.upload;

import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;
import com.synolor.common.util.ToastUtils;

class PictureCallback extends CameraFragmentResultAdapter {
    private final WrongTitleCameraActivity activity;

    PictureCallback(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTaken(String path) {
        super.onPhotoTaken(path);
        // A photo that arrives after the activity is destroyed is dropped.
        if (activity.isDestroyed()) {
            return;
        }
        // Marks the photo as coming from the camera and stores its path in photoPath2 before
        // showing it for cropping.
        activity.fromCamera = true;
        activity.photoPath2 = path;
        activity.showCropImage(path);
    }

    @Override
    public void onPhotoTakeError(Throwable throwable) {
        super.onPhotoTakeError(throwable);
        if (activity.isDestroyed()) {
            return;
        }
        ToastUtils.showToast(activity, "拍照异常", null, 0, 1);
    }
}
