package com.synolor.common;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bugly crash callback: adds the X5 core's crash information and the process kind to every crash
 * report, so WebView crashes can be told apart.
 */
class CrashHandleCallback extends CrashReport.CrashHandleCallback {
    final CommonApplication app;

    CrashHandleCallback(CommonApplication application) {
        app = application;
    }

    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("x5crashInfo", WebView.getCrashExtraMessage(app));
        extras.put("mainProcess", String.valueOf(app.isMainProcess));
        return extras;
    }
}
