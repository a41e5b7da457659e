package com.github.florent37.camerafragment.listeners;

/**
 * Stand-in for CameraFragmentResultAdapter of the CameraFragment library (a fork, not served by
 * any registry): the results a CameraFragment reports, with empty defaults to override.
 */
public class CameraFragmentResultAdapter {

    public void onQRCodeDecodeSuccessed(String decodeResult) {
    }

    public void onQRCodeDecodeFailed(String reason) {
    }

    public void onCameraOpenSuccess() {
    }

    public void onPhotoTaken(String filePath) {
    }

    public void onPhotoTakeError(Throwable throwable) {
    }
}
