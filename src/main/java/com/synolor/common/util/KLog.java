/*
 * Sends every overload to print, which joins the message, the throwable's stack trace and,
 * optionally, the caller's stack into one text. It writes that text with Log.println at the given
 * priority, using the tag or DEFAULT_TAG when the tag is empty. When upload is true, the same tag
 * and text also go to AliLogSdk's uploadLog.
 */
package com.synolor.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志: 输出到 logcat.
 * upload 为 true 的日志同时交给 AliLogSdk 上报; withStack 为 true 时附上调用处的堆栈.
 */
public class KLog {

    public static final String DEFAULT_TAG = "KLog";

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null, false, false);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null, false, false);
    }

    public static void i(String tag, String msg, boolean upload) {
        print(Log.INFO, tag, msg, null, upload, false);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg, null, false, false);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null, false, false);
    }

    public static void e(String tag, String msg, boolean upload) {
        print(Log.ERROR, tag, msg, null, upload, false);
    }

    public static void e(String tag, String msg, boolean upload, boolean withStack) {
        print(Log.ERROR, tag, msg, null, upload, withStack);
    }

    /**
     * 输出异常
     */
    public static void throwable(String tag, Throwable t, boolean upload) {
        print(Log.ERROR, tag, null, t, upload, false);
    }

    public static void throwable(String tag, String msg, Throwable t, boolean upload) {
        print(Log.ERROR, tag, msg, t, upload, false);
    }

    public static void throwable(String tag, String msg, Throwable t, boolean upload, boolean withStack) {
        print(Log.ERROR, tag, msg, t, upload, withStack);
    }

    private static void print(int priority, String tag, String msg, Throwable t, boolean upload, boolean withStack) {
        String realTag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            sb.append(msg);
        }
        if (t != null) {
            // The newline is added only when a message came first, so a throwable alone starts
            // directly with its trace.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(Log.getStackTraceString(t));
        }
        if (withStack) {
            // 调用处的堆栈, 去掉 KLog 自身的两层
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // stack[0] is print and stack[1] is the public KLog method, so the trace starts at the
            // caller. For example, when foo() calls e(tag, msg, true, true), stack[2] is foo.
            for (int i = 2; i < stack.length; i++) {
                sb.append("\n\tat ").append(stack[i]);
            }
        }
        // With no message, no throwable and no stack, the text written and uploaded is "null".
        String text = sb.length() == 0 ? "null" : sb.toString();
        Log.println(priority, realTag, text);
        // The upload runs after the logcat write and receives the resolved tag, not the raw one.
        if (upload) {
            AliLogSdk.getInstance().uploadLog(priority, realTag, text);
        }
    }
}
