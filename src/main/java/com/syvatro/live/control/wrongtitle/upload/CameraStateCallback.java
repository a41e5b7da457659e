package com.syvatro.live.control.wrongtitle.upload;

import com.github.florent37.camerafragment.c.a_2;

/**
 * a() disables the orientation and capture buttons and b() enables them again, so the two must
 * stay in step.
 */
class CameraStateCallback implements a_2 {
    private final WrongTitleCameraActivity activity;

    CameraStateCallback(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean b) {
    }

    @Override
    public void a() {
        activity.orientationIcon.setEnabled(false);
        activity.captureButton.setEnabled(false);
    }

    @Override
    public void b() {
        activity.orientationIcon.setEnabled(true);
        activity.captureButton.setEnabled(true);
    }
}
