/*
 * Application entry that, in the main process only, wires RxBus events to screens. Launch-main,
 * push-open and update-install events each check the login state and open the login screen when
 * the user is logged out. During error-reporter set-up it also starts analytics and registers the
 * ARouter routes. Foreground and idle tracking run through an EyeProtectionLifecycleCallbacks and
 * an AppUsageTimerTask that share its package-private fields. onTerminate disposes all four
 * subscription handles.
 */
package com.syvatro.live;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.synolor.common.CommonApplication;
import com.synolor.common.account.UserSession;
import com.synolor.common.util.AppLog;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.model.LaunchMainEvent;
import com.synolor.common.model.UpdateInstallEvent;
import com.synolor.common.model.PushOpenEvent;
import com.synolor.common.network.bean.response.push.PushEntity;
import com.synolor.common.update.download.ApkDownloader;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;
import com.syvatro.live.control.others.EyeProtectionDialog;

import analytics.AnalyticsSdk;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Timer;

/**
 * APP入口
 */
public class SynoLorApplication extends CommonApplication {

    /**
     * Created and registered in initForegroundTracking; initUtils unregisters it when it is
     * already set.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Session and activity bookkeeping, package-private so that the lifecycle callbacks and timer
     * task built with this application can read and write it. initForegroundTracking resets all
     * five of these fields.
     */
    long sessionStartTime;
    long lastActiveTime;
    int startedCount;
    int foregroundCount;
    boolean inactive;
    /**
     * A single Timer, created lazily by scheduleIdleTimeout and reused for every task it
     * schedules.
     */
    Timer idleTimer;
    /**
     * Set back to null by DialogDismissListener when the dialog is dismissed.
     */
    EyeProtectionDialog eyeProtectionDialog;
    /**
     * Handles are kept so that onTerminate can dispose them.
     */
    private Disposable pushSubscription;
    private Disposable eventSubscription;
    private Disposable mainEntrySubscription;
    private Disposable updateSubscription;

    /**
     * Calls dispose() only when the subscription exists and is not disposed yet.
     */
    private void disposePushSubscription() {
        if (!(pushSubscription == null || pushSubscription.isDisposed())) {
            pushSubscription.dispose();
        }
    }

    /**
     * Routes each LaunchMainEvent to LoginActivity when the user is logged out and to MainActivity
     * otherwise, both started from the application context. The login state is read for each
     * event, not once at subscribe time.
     */
    private void subscribeMainEntry() {
        mainEntrySubscription = RxBus.getInstance().toObservable(LaunchMainEvent.class).subscribe((Consumer<LaunchMainEvent>) event -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(BaseApplication.application);
            } else {
                MainActivity.start(BaseApplication.application);
            }
        });
    }

    private void subscribeEvents() {
        // isMainProcess is inherited from the base class; other processes subscribe to nothing, so
        // events posted there open no screens.
        if (!isMainProcess) {
            return;
        }
        subscribeMainEntry();
        subscribePushEvents();
        subscribeUpdateEvent();
    }

    /**
     * Maps a PushOpenEvent to a MainActivity entry point by its type string. A logged-out user
     * gets the login screen whatever the type, and a type with no matching case does nothing.
     */
    private void subscribePushEvents() {
        pushSubscription = RxBus.getInstance().toObservable(PushOpenEvent.class).subscribe((Consumer<PushOpenEvent>) event -> {
            if (event == null) {
                return;
            }
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(BaseApplication.application);
            } else {
                PushEntity pushEntity = event.pushEntity;
                switch (pushEntity.getType()) {
                    case "KTFX":
                        // KTFX requires a curriculum; without one the lambda returns and no screen
                        // opens.
                        if (pushEntity.getCurriculum() == null) {
                            return;
                        }
                        MainActivity.startTenKtfxFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "KHZY":
                    case "KTBG":
                    case "KQYX":
                    case "KHZYNew":
                        MainActivity.startHomeworkOrKtbgFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "MTSK":
                        MainActivity.startPyNextDayFromNotification(BaseApplication.application);
                        break;
                    case "JDXXBG":
                        MainActivity.startTenJDBGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "TLJJC":
                    case "IBXLC":
                    case "DCDZZ":
                        MainActivity.startAssignmentFromNotification(BaseApplication.application, pushEntity);
                        break;
                    // CSFX opens the report list only when the curriculum type is "xhOneOnOne".
                    // For example, a null curriculum or a type such as any other string breaks out
                    // without opening a screen.
                    case "CSFX": {
                        if (pushEntity.getCurriculum() == null || !"xhOneOnOne".equals(pushEntity.getCurriculum().getCurriculumType()))
                            break;
                        // CSFX and FDFA share this report-list screen; they differ in the name
                        // getter and the tag passed, "JCFX" versus "GFFA".
                        MainActivity.startOOImagePDFListFromNotification(BaseApplication.application, pushEntity.getReportURL(), pushEntity.getReportID(),
                                pushEntity.getJCFXname(), "JCFX", pushEntity.getVersion());
                        break;
                    }
                    case "FDFA": {
                        MainActivity.startOOImagePDFListFromNotification(BaseApplication.application, pushEntity.getReportURL(), pushEntity.getReportID(),
                                pushEntity.getFDFAname(), "GFFA", pushEntity.getVersion());
                        break;
                    }
                    case "SSDCCG":
                        MainActivity.startSSDCCGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "SSZRPD":
                        MainActivity.startSSZRPDFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "OOOCTFX":
                        MainActivity.startCTFXFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "SSKQBG":
                        MainActivity.startSSKQBGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "SSKHZYBG":
                        MainActivity.startSSKHZYBGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "KHZYBGNew":
                        MainActivity.startSSKHZYBGNewFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "RMCPG":
                        MainActivity.startRMCBGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "CMCPG":
                        MainActivity.startCMCBGFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "KTFK":
                        MainActivity.startKTFKFromNotification(BaseApplication.application, pushEntity);
                        break;
                    case "SSJDBG": {
                        MainActivity.startSSJDBGromNotification(BaseApplication.application, pushEntity);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Installs the APK whose path is carried in event.text, and only for a logged-in user; a
     * logged-out user gets the login screen and the file is not installed.
     */
    private void subscribeUpdateEvent() {
        updateSubscription = RxBus.getInstance().toObservable(UpdateInstallEvent.class).subscribe((Consumer<UpdateInstallEvent>) event -> {
            if (event == null) {
                return;
            }
            if (!UserSession.getInstance().isLoggedIn()) {
                LoginActivity.start(BaseApplication.application);
            } else {
                ApkDownloader.Companion.getInstance().installApk(new File(event.text));
            }
        });
    }

    private void disposeUpdateSubscription() {
        if (!(updateSubscription == null || updateSubscription.isDisposed())) {
            updateSubscription.dispose();
        }
    }

    private void disposeEventSubscription() {
        if (!(eventSubscription == null || eventSubscription.isDisposed())) {
            eventSubscription.dispose();
        }
    }

    private void disposeMainEntrySubscription() {
        if (!(mainEntrySubscription == null || mainEntrySubscription.isDisposed())) {
            mainEntrySubscription.dispose();
        }
    }

    /**
     * Each helper skips a handle that is null or already disposed, so calling this more than once
     * does no harm.
     */
    private void disposeAllSubscriptions() {
        disposeMainEntrySubscription();
        disposePushSubscription();
        disposeEventSubscription();
        disposeUpdateSubscription();
    }

    /**
     * Resets the session times to now and the counters to zero, arms the idle timer, then
     * registers the lifecycle callbacks that keep these fields up to date.
     */
    private void initForegroundTracking() {
        sessionStartTime = System.currentTimeMillis();
        lastActiveTime = sessionStartTime;
        foregroundCount = 0;
        startedCount = 0;
        inactive = false;
        // 30 分钟
        scheduleIdleTimeout(1800000L);
        lifecycleCallbacks = new EyeProtectionLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Foreground state comes from foregroundCount alone. A count of 0, as set in
     * initForegroundTracking, gives false; any other value, including a negative one, gives true.
     */
    public boolean isAppForeground() {
        return foregroundCount != 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void logout() {
        super.logout();
        // The course-selection config is cleared after the base logout has run.
        ChooseCourseManager.getInstance().clearConfig();
    }

    @Override
    public void onTerminate() {
        disposeAllSubscriptions();
        super.onTerminate();
    }


    @Override
    protected void initErrorReporter() {
        // Runs after the base error reporter, in this order: analytics (main process only),
        // routes, then event subscriptions (main process only).
        super.initErrorReporter();
        initAnalytics(isMainProcess);
        initRouter();
        subscribeEvents();
    }

    /**
     * This build has no route index generated by the annotation processor, so the routes are
     * registered by hand: arouter-api's own group before ARouter starts (its init then loads the
     * interceptor service from it), and the app's pages (AppRouteGroup) once it has started.
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            // If adding the arouter group fails, the exception is logged with its stack and
            // ARouter.init still runs.
            AppLog.warnWithStack("SynoLorApplication", e);
        }
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new AppRouteGroup());
    }

    @Override
    protected void initUtils() {
        super.initUtils();
        // Unregisters the eye-protection callbacks only once they have been created; while the
        // field is null, this adds nothing to the base set-up.
        if (lifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void initAnalytics(boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        AnalyticsSdk.init(this, 4, 5);
    }

    @Override
    protected Class getMainActivityClass() {
        return MainActivity.class;
    }

    /**
     * Creates the Timer on first use and schedules a fresh AppUsageTimerTask, holding this
     * application, on it. Each call adds another one-shot task instead of replacing earlier ones.
     */
    void scheduleIdleTimeout(long timeout) {
        if (idleTimer == null) {
            idleTimer = new Timer();
        }
        idleTimer.schedule(new AppUsageTimerTask(this), timeout);
    }

    @Override
    protected void registerReceivers(boolean isMainProcess) {
        super.registerReceivers(isMainProcess);
        // Foreground tracking starts right after the base receivers are registered, in every
        // process, since isMainProcess is not checked here.
        initForegroundTracking();
    }
}
