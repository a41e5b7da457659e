package com.tencent.cloud.soe.log;

import android.util.Log;

/**
 * Stands in for the Tencent Cloud SOE SDK's logger (the SDK is not served by a registry).
 */
public class AAILogger {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
