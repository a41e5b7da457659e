/*
 * Eagerly created singleton whose two methods write records to logcat under the fixed tag
 * "AliLog". The caller's tag is folded into the message text.
 */
package com.synolor.common.util;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * 日志上报入口(接口请求记录、需要上报的日志).
 * 阿里云日志服务的客户端不在本构建中, 记录以 "AliLog" 为 tag 写到 logcat.
 */
public class AliLogSdk {

    private static final String TAG = "AliLog";

    private static final AliLogSdk INSTANCE = new AliLogSdk();

    private AliLogSdk() {
    }

    public static AliLogSdk getInstance() {
        return INSTANCE;
    }

    /**
     * 上报一条接口请求记录(url、请求头、请求体、响应或异常)
     */
    public void uploadApiRequest(JsonObject data) {
        // A null record is dropped without logging.
        if (data == null) {
            return;
        }
        Log.i(TAG, "api " + data);
    }

    /**
     * 上报一条日志
     */
    public void uploadLog(int priority, String tag, String msg) {
        // For example, tag "Net" and msg "x" log "Net: x" under AliLog, at the caller's priority.
        Log.println(priority, TAG, tag + ": " + msg);
    }
}
