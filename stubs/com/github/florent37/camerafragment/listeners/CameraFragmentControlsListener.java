package com.github.florent37.camerafragment.listeners;

/**
 * Stand-in for CameraFragmentControlsListener of the CameraFragment library (a fork, not served
 * by any registry): the camera tells its host when the capture controls must be locked, e.g.
 * while a photo is taken, and when they may be used again.
 */
public interface CameraFragmentControlsListener {
    void lockControls();

    void unLockControls();

    void allowCameraSwitching(boolean allow);
}
