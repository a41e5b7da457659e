package com.syvatro.live.control.wrongtitle.upload;

import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;

/**
 * lockControls() disables the orientation and capture buttons and unLockControls() enables them
 * again, so the two must stay in step.
 */
class CameraStateCallback implements CameraFragmentControlsListener {
    private final WrongTitleCameraActivity activity;

    CameraStateCallback(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void allowCameraSwitching(boolean b) {
    }

    @Override
    public void lockControls() {
        activity.orientationIcon.setEnabled(false);
        activity.captureButton.setEnabled(false);
    }

    @Override
    public void unLockControls() {
        activity.orientationIcon.setEnabled(true);
        activity.captureButton.setEnabled(true);
    }
}
