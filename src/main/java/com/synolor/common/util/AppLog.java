/*
 * Thin static wrappers over android.util.Log that write at a fixed level, swapping a null or empty
 * tag for DEFAULT_TAG and a null message for the text "null"; d, debug and log all write at debug
 * level, and i and info at info level.
 */
package com.synolor.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 应用日志: 输出到 logcat, tag 为空时用默认 tag
 */
public class AppLog {

    public static final String DEFAULT_TAG = "AppLog";

    /**
     * TextUtils.isEmpty is true for both null and "", so either one falls back to DEFAULT_TAG.
     */
    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    private static String msg(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    /**
     * 仅在 condition 为 true 时输出
     */
    public static void infoIf(String tag, String msg, boolean condition) {
        if (condition) {
            info(tag, msg);
        }
    }

    /**
     * 同 debug
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), msg(msg));
    }

    /**
     * 输出警告及异常堆栈
     */
    public static void warnWithStack(String tag, Throwable t) {
        // A null t is logged as "null"; String.valueOf also turns a null getMessage() into "null",
        // so the stack trace is still written.
        Log.w(tag(tag), t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }
}
