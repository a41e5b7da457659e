package com.github.florent37.camerafragment.listeners;

/**
 * Stand-in for CameraFragmentStateListener of the CameraFragment library (a fork, not served by
 * any registry): camera state changes reported to the host, the device rotation in degrees and
 * the chosen preview size among them.
 */
public interface CameraFragmentStateListener {
    void shouldRotateControls(int degrees);

    void onPreviewSizeSelected(int width, int height);

    void onCurrentCameraBack();

    void onCurrentCameraFront();

    void onFlashAuto();

    void onFlashOff();

    void onFlashOn();
}
