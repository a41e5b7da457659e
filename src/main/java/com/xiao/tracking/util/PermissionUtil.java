/*
 * Checks INTERNET and ACCESS_NETWORK_STATE against a context stored by init, which must run first.
 */
package com.xiao.tracking.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查SDK所需权限
 */
public class PermissionUtil {

    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept, so a static field never holds on to an Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * @return 同时具有INTERNET和ACCESS_NETWORK_STATE权限
     */
    public static boolean hasInternetPermission() {
        // Both permissions must be granted; a missing one gives false.
        return hasPermission(Manifest.permission.INTERNET)
                && hasPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    private static boolean hasPermission(String permission) {
        // Before init the context is null and every permission reads as not granted.
        return sContext != null
                && sContext.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
