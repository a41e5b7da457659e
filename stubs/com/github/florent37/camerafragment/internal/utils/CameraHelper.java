package com.github.florent37.camerafragment.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;

/**
 * Stand-in for CameraHelper of the CameraFragment library (a fork, not served by any registry):
 * asks the package manager which cameras the device has.
 */
public final class CameraHelper {

    private CameraHelper() {
    }

    public static boolean hasRearCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Whether the camera2 API lists at least one camera.
     */
    public static boolean hasCamera2(Context context) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return manager != null && manager.getCameraIdList().length > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
