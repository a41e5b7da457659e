/*
 * Null-or-empty checks for collections, maps and arrays, plus launchers for system settings
 * screens. Both settings methods build an Intent and pass it to startSettings. startSettings adds
 * a task flag for non-Activity contexts and turns launch failures into false.
 */
package com.synolor.framework.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Collection;
import java.util.Map;

/**
 * 系统相关工具: 判空, 跳转设置页
 */
public class SystemUtil {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        // Element values are not inspected, so an array of nulls counts as non-empty.
        return array == null || array.length == 0;
    }

    /**
     * 跳转到本应用的系统设置详情页(权限等), 成功返回 true
     */
    public static boolean toSelfSetting(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" Uri carrying this app's package name selects the details page for this app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return startSettings(context, intent);
    }

    /**
     * 跳转到系统设置首页, 成功返回 true
     */
    public static boolean toSystemSetting(Context context) {
        return startSettings(context, new Intent(Settings.ACTION_SETTINGS));
    }

    private static boolean startSettings(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // 非 Activity 的 context 需要新任务栈
        if (!(context instanceof android.app.Activity)) {
            // This flag is added to the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // A missing settings screen or a refused launch is caught and reported as false. Other
            // runtime errors still propagate.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtils.error("SystemUtil", e.toString());
            return false;
        }
    }
}
