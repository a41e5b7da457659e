/*
 * Application stub that starts the Sophix hot-fix manager before the real application runs.
 * attachBaseContext installs MultiDex and then configures Sophix with the package version, the
 * secret metadata, a "release" tag and a load-status callback. onCreate then asks Sophix for a new
 * patch before the base onCreate. The nested stub's @SophixEntry annotation names the real
 * application class.
 */
package com.syvatro.live;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.synolor.common.util.AppLog;

import java.util.Arrays;

/**
 * Sophix 热修复 Stub Application
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    private final String appKey = "YOUR_APP_KEY";
    private final String appSecret = "YOUR_APP_SECRET";
    private final String rsaSecret = "YOUR_RSA_SECRET";

    // sophix 初始化方法
    private void initSophix() {
        // Fallback version, used when reading versionName from the package manager throws.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appKey, appSecret, rsaSecret)
                .setTags(Arrays.asList(new String[]{"release"}))
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // Only codes 1, 12 and 6 are handled, each with a log line; code 12 also
                    // writes is_kill_process into the "hotfix" preferences, and any other code is
                    // ignored.
                    if (code == 1) {
                        AppLog.info(TAG, "sophix load patch success!");
                    } else if (code == 12) {
                        // 如果需要在后台重启，建议此处用SharePreference保存状态。
                        getSharedPreferences("hotfix", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("is_kill_process", true)
                                .apply();
                        AppLog.info(TAG, "sophix preload patch success. restart app to make effect.");
                    } else if (code == 6) {
                        AppLog.info(TAG, "sophix no update.");
                    }
                })
                .initialize();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed before initSophix so that classes outside the primary dex can load
        // during set-up.
        MultiDex.install(this);
        initSophix();
    }

    @Override
    public void onCreate() {
        // The patch query is issued before the base onCreate runs.
        SophixManager.getInstance().queryAndLoadNewPatch();
        super.onCreate();
    }

    // 指定真实的 Application 入口
    @Keep
    @SophixEntry(SynoLorApplication.class)
    static class RealApplicationStub {}
}
