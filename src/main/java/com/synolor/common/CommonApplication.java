/*
 * Base Application that works out whether it runs in the main process before calling
 * super.onCreate, because almost every later step reads that flag. On API 21 and up it then starts
 * analytics, crash reporting and upgrades, the X5 web core, the session, sounds, the downloader
 * and push. After that it registers the network and push-click receivers, which happens only in
 * the main process. Subclasses supply the main activity class, which initBugly adds to
 * Beta.canShowUpgradeActs. On terminate, whichever receivers were created are unregistered.
 */
package com.synolor.common;

import android.content.IntentFilter;
import android.os.Build;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.synolor.common.account.UserSession;
import com.synolor.common.config.ApiUrls;
import com.synolor.common.config.H5Urls;
import com.synolor.common.push.notification.PushNotificationReceiver;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.common.util.SoundUtils;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.ProcessUtils;

public abstract class CommonApplication extends BaseApplication {
    /**
     * Also read by X5InitCallback, which lives in the same package.
     */
    protected boolean isMainProcess;
    /**
     * Both receivers stay null unless registerReceivers ran in the main process on API 21 or
     * higher. initUtils relies on that null to skip unregistering.
     */
    private NetworkStateReceiver networkReceiver;
    private PushNotificationReceiver pushReceiver;

    private void initBugly() {
        String channel = AppInfoUtil.getChannel(this);
        Beta.canShowUpgradeActs.add(getMainActivityClass());
        String pkg = getPackageName();
        // A package name containing "debug", for example one ending in ".debug", picks the debug
        // app id. Any other name, including null, picks the release id.
        String appId = (pkg != null && pkg.indexOf("debug") >= 0) ? "BUGLY_DEBUG_APP_ID" : "BUGLY_RELEASE_APP_ID";
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppChannel(channel);
        // Crash data is uploaded only from the main process.
        strategy.setUploadProcess(isMainProcess);
        strategy.setCrashHandleCallback(new CrashHandleCallback(this));
        Bugly.init(getApplicationContext(), appId, false, strategy);
    }

    private void initDownloader() {
        FileDownloadLog.NEED_LOG = false;
        FileDownloadUrlConnection.Configuration builder = new FileDownloadUrlConnection.Configuration();
        // 15 * 1000 gives 15000 ms, so both the read and connect timeouts are 15 seconds.
        builder.readTimeout(15 * 1000);
        builder.connectTimeout(15 * 1000);
        FileIdGenerator idGenerator = new FileIdGenerator(this);

        // The id generator and connection settings take effect only when commit() is called.
        DownloadMgrInitialParams.InitCustomMaker builder2 = FileDownloader.setupOnApplicationOnCreate(this);
        builder2.idGenerator(idGenerator);
        builder2.connectionCreator(new FileDownloadUrlConnection.Creator(builder));
        builder2.commit();
    }

    private void initGrowingIO() {
        GrowingIO.startWithConfiguration(this, new Configuration()
                .setChannel(AppInfoUtil.getChannel(this))
                .setHashTagEnable(true)
                .trackAllFragments()
                .setDebugMode(false));
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        JPushInterface.stopCrashHandler(getApplicationContext());
    }

    private void initDebugTools() {
        if (isMainProcess) {
            ApiUrls.init(this);
            H5Urls.init(this);
        }
    }

    private void initX5() {
        // X5 is set up only in the main process, so its callbacks never arrive in other processes.
        if (!isMainProcess) {
            return;
        }
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new X5InitCallback(this);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * @return 主界面，Bugly升级弹窗只在该界面显示
     */
    protected abstract Class getMainActivityClass();

    /**
     * The parameter shadows the field of the same name, and onCreate passes that field in.
     */
    protected void registerReceivers(boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        networkReceiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter, null, null);

        pushReceiver = new PushNotificationReceiver();
        filter = new IntentFilter(getPackageName() + ".push.notification.action.clicked");
        registerReceiver(pushReceiver, filter, null, null);
    }

    /**
     * Runs every SDK setup step in a fixed sequence. Several steps read isMainProcess, so this
     * must not run before onCreate has set it.
     */
    protected void initErrorReporter() {
        initGrowingIO();
        initDebugTools();
        initBugly();
        initX5();
        UserSession.restoreSession(this);
        SoundUtils.INSTANCE.initSoundPool();
        initDownloader();
        initJPush();
    }

    public void logout() {
        // do nothing
    }

    /**
     * Unregisters only the receivers that registerReceivers actually created.
     */
    protected void initUtils(){
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
        }
    }

    @Override
    public void onCreate() {
        // This has to come before super.onCreate and the init steps, since they read the flag.
        isMainProcess = ProcessUtils.isMainProcess(this);
        super.onCreate();
        // Below API 21 no SDK is started and no receiver is registered, so initUtils later finds
        // both fields null.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        initErrorReporter();
        registerReceivers(isMainProcess);
    }

    @Override
    public void onTerminate() {
        initUtils();
        super.onTerminate();
    }

}
