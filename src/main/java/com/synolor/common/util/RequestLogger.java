/*
 * Eagerly created singleton that writes a request record's JSON text as a KLog warning and passes
 * the same object to AliLogSdk's uploadApiRequest; a null record is ignored.
 */
package com.synolor.common.util;

import com.google.gson.JsonObject;

/**
 * 失败请求的记录: 写入日志并交给 AliLogSdk 上报
 */
public class RequestLogger {

    private static final String TAG = "RequestLogger";

    private static final RequestLogger INSTANCE = new RequestLogger();

    private RequestLogger() {
    }

    public static RequestLogger getInstance() {
        return INSTANCE;
    }

    public void logRequest(JsonObject requestLog) {
        if (requestLog == null) {
            return;
        }
        KLog.w(TAG, requestLog.toString());
        AliLogSdk.getInstance().uploadApiRequest(requestLog);
    }
}
