/*
 * Wraps android.util.Log at four levels and prefixes each message with the current thread name and
 * a source location read from a freshly captured stack trace. Each two-argument overload passes
 * isLog false, so it writes nothing. Output comes only from the three-argument forms called with
 * isLog true. An empty or null tag falls back to DEFAULT_TAG.
 */
package com.synolor.framework.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log工具，类似android.util.Log。
 * tag为空时使用默认tag，消息前缀格式: threadName[fileName:methodName():lineNumber]。
 */
public class LogUtil {

    public static final String DEFAULT_TAG = "FrameworkLog";

    public static String buildLogMessage(StackTraceElement[] stackTraceElements, String msg) {
        // Frame 0 is the logging method that created the Throwable, and frame 4 is four calls
        // above it. The location shown therefore depends on how many wrapper calls sit between the
        // caller and that method. Traces shorter than 5 frames get the bare message.
        if (stackTraceElements.length >= 5) {
            String threadName = Thread.currentThread().getName();
            return threadName + "[" + stackTraceElements[4].getFileName() + ":" + stackTraceElements[4].getMethodName() + "():" + stackTraceElements[4].getLineNumber() + "]"
                + msg;
        }
        return msg;
    }

    public static void logDebug(String tag, String msg, boolean isLog) {
        if (isLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            Log.d(TextUtils.isEmpty(tag) ? LogUtil.DEFAULT_TAG : tag, buildLogMessage(sElements, msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, false);
    }

    public static void logError(String tag, String msg, boolean isLog) {
        if (isLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            Log.e(TextUtils.isEmpty(tag) ? LogUtil.DEFAULT_TAG : tag, buildLogMessage(sElements, msg));
        }
    }

    public static void logError(String tag, String msg) {
        logError(tag, msg, false);
    }

    public static void logInfo(String tag, String msg, boolean isLog) {
        if (isLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            Log.i(TextUtils.isEmpty(tag) ? LogUtil.DEFAULT_TAG : tag, buildLogMessage(sElements, msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, false);
    }

    public static void logWarn(String tag, String msg, boolean isLog) {
        if (isLog) {
            StackTraceElement[] sElements = new Throwable().getStackTrace();
            Log.w(TextUtils.isEmpty(tag) ? LogUtil.DEFAULT_TAG : tag, buildLogMessage(sElements, msg));
        }
    }

    public static void logWarn(String tag, String msg) {
        logWarn(tag, msg, false);
    }
}
