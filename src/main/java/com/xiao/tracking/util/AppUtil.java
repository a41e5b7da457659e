/*
 * Reads page identifiers from Activity and Fragment classes and the app's version name and code
 * from the PackageManager. Both version methods go through one private lookup that turns a failed
 * lookup into null, and each then maps null to a fixed fallback.
 */
package com.xiao.tracking.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

/**
 * 页面名及App版本
 */
public class AppUtil {

    /**
     * @return Activity的类全名，作为页面id
     */
    public static String getActivityFullClassName(Activity activity) {
        // getClass returns the runtime class, so a subclass or an anonymous class gives its own
        // name, e.g. an inner class yields a name with a $ in it.
        return activity.getClass().getName();
    }

    /**
     * @return Fragment的类全名，作为页面id
     */
    public static String getFragmentFullClassName(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /**
     * @return 版本名称，取不到时为""
     */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Both a failed lookup and a package without a versionName give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return 版本号，取不到时为0
     */
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 getLongVersionCode is used, which also carries versionCodeMajor in the upper
        // 32 bits; older systems only have the int versionCode.
        return android.os.Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only, which is enough for the version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logError("获取版本信息失败:" + e.getMessage());
            return null;
        }
    }
}
