package com.github.florent37.camerafragment.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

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
}
