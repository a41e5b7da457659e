/*
 * Writes SDK messages to logcat under one tag; debug output depends on a global switch, errors are
 * always written.
 */
package com.xiao.tracking.util;

import android.util.Log;

/**
 * 埋点SDK日志：调试日志只在IS_LOG（Config.debug）打开时输出，错误日志总是输出
 */
public class LogUtil {

    private static final String TAG = "XiaoTracking";

    /**
     * Public and mutable: any code can switch debug output on or off at run time.
     */
    public static boolean IS_LOG = false;

    public static void logDebug(String msg) {
        if (IS_LOG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        logError(TAG, msg);
    }

    /**
     * @param tag 为null时使用SDK的标签
     */
    public static void logError(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
