/*
 * Reports whether the app holds a permission. On API 23 and later, ordinary permissions go through
 * ContextCompat, while the overlay permission and all permissions on older releases go through a
 * compat path.
 */
package com.synolor.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String key) {
        // From API 23 on, except for the overlay permission, the result must equal PERMISSION_GRANTED.
        // Otherwise the check goes through checkPermissionCompat.
        if (Build.VERSION.SDK_INT >= 23 && !"android.permission.SYSTEM_ALERT_WINDOW".equals(key)) {
            return ContextCompat.checkSelfPermission(context, key) == PackageManager.PERMISSION_GRANTED;
        }
        return checkPermissionCompat(context, key);
    }

    private static boolean checkPermissionCompat(Context context, String key) {
        if (Build.VERSION.SDK_INT >= 23 && key.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            try {
                // The overlay permission is read by reflection from Settings.canDrawOverlays. If
                // the lookup or the invoke throws, control falls through to the package-manager
                // check below.
                Method methord = Settings.class.getDeclaredMethod("canDrawOverlays", new Class[]{Context.class});
                if (methord != null) {
                    return (Boolean) methord.invoke(null, context);
                }
            } catch (Exception e) {
                // ignore if can not get the right method.
            }
        }
        // Used on releases before 23, and for the overlay permission when reflection fails. It
        // asks PackageManager whether this package was granted the key.
        if (context.getPackageManager().checkPermission(key, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }
}
