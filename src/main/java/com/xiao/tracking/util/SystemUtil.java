/*
 * Reports the Android version text and the newest last-known location. The location is only read
 * when fine or coarse permission is granted and is chosen across all enabled providers.
 */
package com.xiao.tracking.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

/**
 * 系统版本及位置
 */
public class SystemUtil {

    /**
     * @return 如"Android 10"
     */
    public static String getSystemVersion() {
        // RELEASE is the user-visible version, e.g. "10", giving "Android 10".
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * @return 各定位源中最近一次的位置；没有定位权限或没有位置时为null
     */
    @SuppressWarnings("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        // Either fine or coarse permission is enough; only when both are missing, or the context
        // is null, does it return null.
        if (context == null
                || (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // true limits the loop to enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the largest time; with equal times the first one found stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A permission revoked mid-loop is logged, and the best fix found so far is still
            // returned.
            LogUtil.logError("获取位置失败:" + e.getMessage());
        }
        return best;
    }
}
