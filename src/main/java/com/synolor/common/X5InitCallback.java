/*
 * Handles the X5 init callbacks started by CommonApplication.initX5, acting only when running in
 * the main process. Once the core is ready, it logs the installed core version. On API 29 and up,
 * a version below 45114 makes it force the system WebView.
 */
package com.synolor.common;

import android.os.Build;

import com.tencent.smtt.sdk.QbSdk;
import com.synolor.common.util.AppLog;

class X5InitCallback implements QbSdk.PreInitCallback {
    final CommonApplication app;

    X5InitCallback(CommonApplication application) {
        app = application;
    }

    @Override
    public void onCoreInitFinished() {
        if (app.isMainProcess) {
            AppLog.infoIf("x5", "onCoreInitFinished  " + QbSdk.getTbsVersion(app.getApplicationContext()), false);
            // The version is queried a second time here rather than reused from the log line.
            if (Build.VERSION.SDK_INT >= 29 && QbSdk.getTbsVersion(app.getApplicationContext()) < 45114) {
                // Android 10 and up with an older X5 core: fall back to the system WebView
                AppLog.infoIf("x5", "force", false);
                QbSdk.forceSysWebView();
            }
        }
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        if (app.isMainProcess) {
            AppLog.infoIf("x5","onViewInitFinished " + isX5Core, false);
        }
    }

}
