/*
 * Logs messages prefixed with the thread name and the caller's file, method and line, and uses
 * DEFAULT_TAG when the tag is empty. Output happens only when showLog is true.
 */
package com.synolor.framework.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static final String DEFAULT_TAG = "DemoApp";

    /**
     * Passes showLog as false, so, like the other two-argument overloads, this one writes nothing.
     */
    public static void debug(String tag, String msg) {
        debug(tag, msg, false);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, false);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, false);
    }

    public static void warn(String tag, String msg, boolean showLog) {
        if (showLog) {
            // In the Throwable's stack this method sits at index 0 and its caller at index 1,
            // which formatMessage reads. The capture must stay directly in this method for index 1
            // to name the caller.
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            Log.w(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, formatMessage(trace, msg));
        }
    }

    public static void debug(String tag, String msg, boolean showLog) {
        if (showLog) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            Log.d(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, formatMessage(trace, msg));
        }
    }

    public static void error(String tag, String msg, boolean showLog) {
        if (showLog) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            Log.e(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, formatMessage(trace, msg));
        }
    }

    public static void info(String tag, String msg, boolean showLog) {
        if (showLog) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            Log.i(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, formatMessage(trace, msg));
        }
    }

    private static String formatMessage(StackTraceElement[] trace, String msg) {
        String logMsg = Thread.currentThread().getName() + "[" + trace[1].getFileName() + ":"
                + trace[1].getMethodName() + "():" + trace[1].getLineNumber() + "]" + msg;
        return logMsg;
    }
}
