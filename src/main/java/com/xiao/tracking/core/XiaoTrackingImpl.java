/*
 * Turns Activity and Fragment lifecycle changes into automatic page-view, page-duration and
 * app-duration events, and also lets the host app send its own events through the same track
 * method. The constructor stores the config and Application in static fields, then initTracking
 * registers one Application lifecycle callback. That callback keeps per-Activity state in
 * activityStateMap and, for each AppCompatActivity, registers a Fragment callback whose
 * global-layout listeners keep per-Fragment state in fragmentStateMap. The fields currentPageName,
 * fromPageName, runningActivityCount and visibleStartTime carry the navigation chain and
 * foreground time from one callback to the next. Every event ends in track(type, param, isP2),
 * which builds an EventEntity and passes it to trackingModel; until initIntervalParams has
 * returned true, track only logs an error.
 */
package com.xiao.tracking.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xiao.tracking.Config;
import com.xiao.tracking.Constants;
import com.xiao.tracking.core.entity.param.AppDurationParam;
import com.xiao.tracking.core.entity.param.IntervalParams;
import com.xiao.tracking.core.entity.param.PageDurationParam;
import com.xiao.tracking.core.entity.param.SdkViewParam;
import com.xiao.tracking.core.entity.param.TrackParam;
import com.xiao.tracking.core.entity.param.UserParam;
import com.xiao.tracking.core.entity.view.ActivityStateEntity;
import com.xiao.tracking.core.entity.view.FragmentStateEntity;
import com.xiao.tracking.core.entity.view.PageStateEntity;
import com.xiao.tracking.core.model.ITrackingModel;
import com.xiao.tracking.core.model.TrackingModel;
import com.xiao.tracking.database.entity.EventEntity;
import com.xiao.tracking.util.AppUtil;
import com.xiao.tracking.util.DeviceUtil;
import com.xiao.tracking.util.LogUtil;
import com.xiao.tracking.util.NetworkUtil;
import com.xiao.tracking.util.PermissionUtil;
import com.xiao.tracking.util.ViewUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * One object both receives the lifecycle callbacks and serves the public API; its static fields
 * are shared by every instance in the process.
 */
public class XiaoTrackingImpl implements IXiaoTracking {
    /**
     * Static, so the config passed to the most recent constructor call is the one every instance
     * uses; track reads env, module, project code and custom params from it.
     */
    public static Config sConfig;
    /**
     * Set only while currentPageName is still empty, which means the first Activity created in the
     * process; it is used as the app-duration start and as the uuid suffix.
     */
    public long appStartTime;
    public static Application sApplication;
    public ITrackingModel trackingModel;
    /**
     * Number of Activities started but not yet stopped; going from 0 to 1 marks the app entering
     * the foreground, and returning to 0 marks it leaving.
     */
    public int runningActivityCount;
    /**
     * Time the app last came to the foreground; the app-duration event is measured from here.
     */
    public long visibleStartTime;
    /**
     * Static holder of the device id and uuid; it stays null until initTracking reaches
     * initIntervalParams, which is why getDeviceId checks for null.
     */
    public static IntervalParams sIntervalParams;
    /**
     * Full class name of the last created Activity; it is empty only before the first Activity,
     * and onActivityCreated uses that to detect app start.
     */
    public String currentPageName = "";
    /**
     * Gate checked by track: it stays false until initIntervalParams returns true, so events sent
     * before init, or after a failed init, are logged and dropped.
     */
    public boolean initialized;
    /**
     * Null until updateUser is called; while it is null, track leaves every user field of the
     * entity unset.
     */
    public UserParam userParam;
    // 记录页面从何而来
    public String fromPageName = "";
    /**
     * Static map from page full class name to custom properties, attached by sendPageEvent and
     * sendPageDurationEvent; calling addPageProperty again for the same name replaces the earlier
     * object.
     */
    public static HashMap<String, JSONObject> sPageNameMap = new HashMap<>();
    // Fragment 监听 用于Fragment埋点
    public WeakHashMap<Activity, FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacksMap;
    /**
     * Matched by exact string through contains; entries are never removed, and duplicates are
     * allowed.
     */
    public ArrayList<String> activityBlackList;
    public ArrayList<String> fragmentBlackList;
    /**
     * Keyed by Activity.hashCode(); an entry is created in onActivityCreated or onActivityStarted
     * and removed in onActivityDestroyed.
     */
    public SparseArray<ActivityStateEntity> activityStateMap;
    /**
     * Keyed by Fragment.hashCode(); each entry holds the Fragment's visibility, show start time
     * and from-page, plus its layout listener so the same instance can be removed later.
     */
    public SparseArray<FragmentStateEntity> fragmentStateMap;

    /**
     * All collections are created before initTracking runs, because the callbacks it registers and
     * track both read them; the static fields are assigned here and nowhere else.
     */
    public XiaoTrackingImpl(Application application, Config config) {
        sConfig = config;
        sApplication = application;
        trackingModel = new TrackingModel(application);
        fragmentCallbacksMap = new WeakHashMap<>();
        activityBlackList = new ArrayList<>();
        fragmentBlackList = new ArrayList<>();
        activityStateMap = new SparseArray<>();
        fragmentStateMap = new SparseArray<>();
        initTracking();
    }

    /**
     * The logging flag is set first so the permission error below can be logged. Without network
     * permission the method returns before registering any callback, so initialized stays false.
     * Any exception is caught and logged, leaving initialized as it was.
     */
    public final void initTracking() {
        try {
            LogUtil.IS_LOG = sConfig.isDebug();
            PermissionUtil.init(sApplication);
            // 必须申请网络权限
            if (!PermissionUtil.hasInternetPermission()) {
                LogUtil.logError("App没有网络权限, 请添加 INTERNET 和 ACCESS_NETWORK_STATE 权限");
                return;
            }

            // 监听Activity
            sApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Sends the page-view event for the new Activity, with the previous Activity as
                // its from-page, and then makes this Activity the current page.
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // 记录启动时间
                    if (currentPageName.isEmpty()) {
                        // currentPageName is filled a few lines below, so only the first Activity
                        // reaches this; if A is created and then B, appStartTime keeps A's
                        // creation time.
                        appStartTime = System.currentTimeMillis();
                    }
                    // The same helper is used by addActivityBlackList, so a blacklist entry added
                    // through an Activity matches the name computed here.
                    String currentPage = AppUtil.getActivityFullClassName(activity);
                    // 添加到黑名单中的Activity形成的Page埋点不会上传
                    if (!activityBlackList.contains(currentPage)) {
                        // Page 进入埋点
                        sendPageEvent(currentPage, currentPageName);
                    }
                    // The state entry is created here so it records the previous page as its from-page.
                    activityStateMap.put(activity.hashCode(), new ActivityStateEntity(currentPage,
                            currentPageName, System.currentTimeMillis(), true));
                    // 维护当前显示界面和从哪个界面来
                    currentPageName = currentPage;
                    // Cleared so that the first Fragment shown in this Activity reports no
                    // from-page instead of a Fragment from the previous Activity.
                    fromPageName = "";
                    /**
                     * 开始 埋点 Fragment
                     */
                    if (activity instanceof AppCompatActivity) {
                        // Registered below with recursive set to true, so this one callback object
                        // serves every Fragment of this Activity, nested ones included; it closes
                        // over activity to find the owning Activity's state.
                        FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks() {

                            @Override
                            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                                // Only Fragments whose view gets created are tracked; the entry
                                // and its listener are attached to that view's tree observer.
                                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                                // 监听 Fragment 的可见性变化
                                if (f.getView() != null && f.getView().getViewTreeObserver() != null) {
                                    // Runs after each layout pass of the view tree, so visibility
                                    // is re-derived often; checkFragmentVisibility acts only when
                                    // the computed value differs from the stored one.
                                    ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                        // Fragment 本身 可见性变换检测
                                        checkFragmentVisibility(f, activity);
                                    };

                                    // The entry starts invisible with a start time of 0, so the
                                    // first layout in which the Fragment is visible counts as a
                                    // show and sends a page-view event.
                                    fragmentStateMap.put(f.hashCode(), new FragmentStateEntity(AppUtil.getFragmentFullClassName(f),
                                            "", 0L, false, listener));
                                    // 添加 Fragment 的可见状态监听
                                    f.getView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
                                }
                            }

                            // 当 Fragment 销毁时，移除监听器
                            @Override
                            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                                super.onFragmentViewDestroyed(fm, f);
                                LogUtil.logDebug(f.getClass().getName() + "销毁");
                                // 移除 Fragment 的可见状态监听
                                if (fragmentStateMap.get(f.hashCode()) != null
                                        && f.getView() != null
                                        && f.getView().getViewTreeObserver() != null
                                        && fragmentStateMap.get(f.hashCode()).getmViewGlobalLayoutListener() != null) {

                                    // Removal needs the exact listener instance stored at
                                    // creation; if any guard above fails, the entry stays in
                                    // fragmentStateMap.
                                    f.getView().getViewTreeObserver().removeOnGlobalLayoutListener(fragmentStateMap.get(f.hashCode()).getmViewGlobalLayoutListener());
                                    fragmentStateMap.remove(f.hashCode());
                                }
                            }

                            /**
                             * 监测 Fragment 的可见性
                             * @param fragment Fragment 对象
                             * @param activity Fragment 所属的 Activity
                             */
                            private void checkFragmentVisibility(Fragment fragment, Activity activity) {
                                // A Fragment counts as visible only if its Activity is between
                                // resume and pause, its view is visible according to ViewUtil, and
                                // its parent Fragment's stored state (when the parent has one) is
                                // visible. Nothing happens if the Activity has no state entry.
                                String currentPage = AppUtil.getFragmentFullClassName(fragment);
                                PageStateEntity currentPageState = fragmentStateMap.get(fragment.hashCode());
                                ActivityStateEntity activityStateEntity = activityStateMap.get(activity.hashCode());
                                if (activityStateEntity != null) {
                                    boolean isFragmentVisible = false;
                                    boolean isParentVisible = false;
                                    // 先拿到 Fragment 所属 Activity 的可见性和自身可见性
                                    if (activityStateEntity.isVisible() && ViewUtil.isVisible(fragment.getView())) {
                                        isFragmentVisible = true;
                                    }
                                    // 只有父 Fragment 和 Activity 的可见性都为真时, Fragment 才真的为真
                                    if (fragment.getParentFragment() != null) {
                                        // A parent with no entry in fragmentStateMap does not
                                        // restrict the child. Example: Activity visible, view
                                        // visible, parent stored as invisible, so isParentVisible
                                        // is false.
                                        PageStateEntity parentState = fragmentStateMap.get(fragment.getParentFragment().hashCode());
                                        if (parentState != null) {
                                            isParentVisible = isFragmentVisible && parentState.isVisible();
                                        } else {
                                            isParentVisible = isFragmentVisible;
                                        }
                                    } else {
                                        isParentVisible = isFragmentVisible;
                                    }

                                    // 只有 当前fragment 的可见性和通过 布局监测 变化了 才分析
                                    if (currentPageState != null && currentPageState.isVisible() != isParentVisible) {
                                        // Example: stored true and computed false gives a hide, so
                                        // a duration event is sent; stored false and computed true
                                        // gives a show; equal values do nothing.
                                        currentPageState.setVisible(isParentVisible);
                                        LogUtil.logDebug(fragment.getClass().getName() + (isParentVisible ? "显示" : "隐藏"));
                                        if (isParentVisible) {
                                            // On a show, the from-page is the last Fragment shown.
                                            // After the event, fromPageName becomes this Fragment,
                                            // so with tabs A and then B, B reports A as its
                                            // from-page.
                                            currentPageState.setmStartTime(System.currentTimeMillis());
                                            currentPageState.setmFromPageName(fromPageName);
                                            // 添加到黑名单中的Fragment形成的Page埋点不会上传
                                            if (!fragmentBlackList.contains(currentPageState.getmPageName())) {
                                                sendPageEvent(currentPageState.getmPageName(), currentPageState.getmFromPageName());
                                            }
                                            fromPageName = currentPage;
                                            // Marks this Fragment as the Activity's current one;
                                            // on hide it is reset to -1 only if this Fragment is
                                            // still current, so hiding an older Fragment does not
                                            // clear a newer one.
                                            activityStateEntity.setmCurrentFragmentHasCode(fragment.hashCode());

                                        } else {
                                            // A start time of 0 means there is no open show
                                            // period, so a second hide cannot send another
                                            // duration event. Example: shown at 10000 and hidden
                                            // at 13500 gives 3500 ms.
                                            if (currentPageState.getmStartTime() > 0) {
                                                long fragmentPageDuration = System.currentTimeMillis() - currentPageState.getmStartTime();
                                                if (!fragmentBlackList.contains(currentPageState.getmPageName())) {
                                                    sendPageDurationEvent(currentPageState.getmPageName(), currentPageState.getmFromPageName(), fragmentPageDuration);
                                                }
                                                currentPageState.setmStartTime(0L);
                                            }
                                            if (activityStateEntity.getmCurrentFragmentHasCode() == fragment.hashCode()) {
                                                activityStateEntity.setmCurrentFragmentHasCode(-1);
                                            }
                                        }
                                    }
                                }
                            }
                        };
                        // 添加 WeakHashMap 使用弱引用 不妨碍 gc 释放内存
                        fragmentCallbacksMap.put(activity, fragmentLifecycleCallback);
                        // 添加 Activity 中的 Fragment 生命周期监听
                        ((AppCompatActivity) activity).getSupportFragmentManager()
                                .registerFragmentLifecycleCallbacks(
                                        fragmentLifecycleCallback, true);    // 子 Fragment 也监听
                    }
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // 用于监听 App 的切换前后台
                    if (runningActivityCount == 0) {
                        // Only the first started Activity sets this. When going from A to B, B
                        // starts before A stops, so the count goes 1, 2, 1 and the foreground
                        // session is not restarted.
                        visibleStartTime = System.currentTimeMillis();
                    }
                    runningActivityCount++;
                    // 如果是第一次在前台
                    if (activityStateMap.get(activity.hashCode()) == null) {
                        // Covers an Activity with no entry, such as one created before this
                        // callback was registered; the from-page is whatever page is current at
                        // this moment.
                        ActivityStateEntity activityStateEntity = new ActivityStateEntity(AppUtil.getActivityFullClassName(activity),
                                currentPageName, System.currentTimeMillis(), true);
                        activityStateMap.put(activity.hashCode(), activityStateEntity);
                    } else {
                        // Restarting resets the start time, so each started-to-stopped span is
                        // measured on its own, while the from-page recorded at creation is kept.
                        activityStateMap.get(activity.hashCode()).setmStartTime(System.currentTimeMillis());
                    }
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // checkFragmentVisibility reads this flag, so Fragments only count as visible
                    // while their Activity is resumed; they notice the change on the next layout
                    // pass.
                    PageStateEntity activityStateEntity = activityStateMap.get(activity.hashCode());
                    if (activityStateEntity != null) {
                        activityStateEntity.setVisible(true);
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    PageStateEntity activityStateEntity = activityStateMap.get(activity.hashCode());
                    if (activityStateEntity != null) {
                        activityStateEntity.setVisible(false);
                    }
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // The counter is decremented even for an Activity without state, but
                    // reportAppDuration can only be reached inside the entry check below.
                    runningActivityCount--;
                    PageStateEntity activityStateEntity = activityStateMap.get(activity.hashCode());
                    if (activityStateEntity != null) {
                        // Measured from the last start, whether creation or restart; for example,
                        // started at 5000 and stopped at 65000 gives 60000 ms.
                        long pageDuration = System.currentTimeMillis() - activityStateEntity.getmStartTime();
                        // 添加到黑名单中的Activity形成的页面埋点停留时长不会上传
                        if (!activityBlackList.contains(activityStateEntity.getmPageName())) {
                            sendPageDurationEvent(activityStateEntity.getmPageName(), activityStateEntity.getmFromPageName(), pageDuration);
                        }

                        activityStateEntity.setVisible(false);

                        // 如果全部都页面都 stop 判断 App 切换前后台
                        if (runningActivityCount == 0) {
                            // Example: the app came to the foreground at 1000 and its last
                            // Activity stopped at 91000, so the reported duration is 90000 ms.
                            long appDuration = System.currentTimeMillis() - visibleStartTime;
                            reportAppDuration(appDuration);
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // 从 Map 中移除
                    activityStateMap.remove(activity.hashCode());
                    // 清除 Fragment 监听
                    if (activity instanceof AppCompatActivity) {
                        // Unregistering stops this Activity's FragmentManager from calling the
                        // callback; the WeakHashMap entry would also disappear once the Activity
                        // is garbage collected.
                        FragmentManager.FragmentLifecycleCallbacks callbacks = fragmentCallbacksMap.remove(activity);
                        if (callbacks != null) {
                            ((AppCompatActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
                        }
                    }
                }
            });

            // SDK
            initialized = initIntervalParams();
            // Sets a process-wide RxJava error handler that replaces any earlier one and only logs
            // the message, so errors that reach it are logged instead of getting RxJava's default
            // handling.
            RxJavaPlugins.setErrorHandler(e -> logRxError(e));
            LogUtil.logDebug("初始化成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("初始化失败:" + e.getMessage());
        }
    }

    /**
     * Logs only the throwable's message and no stack trace.
     */
    public static void logRxError(Throwable throwable) throws Exception {
        LogUtil.logError(null, throwable.getMessage());
    }

    /**
     * Skipped when automatic tracking is stopped; appStartTime goes into the param, so the event
     * carries both the first Activity's creation time and this foreground span.
     */
    public final void reportAppDuration(long appDuration) {
        if (!sConfig.isStopAutoTrack()) {
            AppDurationParam appDurationParam = new AppDurationParam(appStartTime);
            appDurationParam.setDuration(appDuration);
            track("noTracking", appDurationParam, false);
        }
    }


    /**
     * 自动埋点 进入页面发一次事件
     */
    public final void sendPageEvent(String currentPage, String fromPageName) {
        // Automatic events are sent with the type "noTracking" and isP2 false, while the public
        // track and trackNow methods use "tracking".
        if (!sConfig.isStopAutoTrack()) {
            SdkViewParam sdkViewParam = new SdkViewParam();
            sdkViewParam.setPage_from_id(fromPageName);
            sdkViewParam.setPage_id(currentPage);
            // 如果这个页面有自定义属性 则添加
            if (sPageNameMap.containsKey(currentPage)) {
                sdkViewParam.setPageProperty(sPageNameMap.get(currentPage));
            }
            track("noTracking", sdkViewParam, false);
        }
    }


    /**
     * 自动埋点 退出页面发一个事件 包含停留时常 事件
     */
    public final void sendPageDurationEvent(String pageName, String fromPageName, long duration) {
        // Duration is in milliseconds, as computed by the callers with currentTimeMillis
        // differences; properties from sPageNameMap are attached only if the name has an entry.
        if (!sConfig.isStopAutoTrack()) {
            PageDurationParam pageDurationParam = new PageDurationParam();
            pageDurationParam.setPage_from_id(fromPageName);
            pageDurationParam.setPage_id(pageName);
            pageDurationParam.setDuration(duration);
            // 如果这个页面有自定义属性 则添加
            if (sPageNameMap.containsKey(pageName)) {
                pageDurationParam.setPageProperty(sPageNameMap.get(pageName));
            }
            track("noTracking", pageDurationParam, false);
        }
    }

    /**
     * @return 是否初始化成功
     */
    public final boolean initIntervalParams() {
        // A new instance is created on every call; the boolean result becomes initialized, so
        // false here disables every later track call.
        sIntervalParams = new IntervalParams();
        return sIntervalParams.init(sApplication, sConfig.getChannel_source());
    }

    /**
     * 发送埋点(异步)
     *
     * @param param 埋点参数
     */
    @Override
    public void track(TrackParam param) {
        // Differs from trackNow only in passing false for isP2 to trackingModel.addTracking.
        track("tracking", param, false);
    }

    /**
     * 发送埋点(立即)
     *
     * @param param 埋点参数
     */
    @Override
    public void trackNow(TrackParam param) {
        // Passes true for isP2; how that changes the upload is decided by trackingModel.
        track("tracking", param, true);
    }

    /**
     * 设置环境 用于切换环境
     *
     * @param env 环境
     */
    @Override
    public void updateEnvirment(int env) {
        // Affects later events whose param env is -1; ignored while there is no config.
        if (sConfig != null) {
            sConfig.setEnv(env);
        }
    }

    /**
     * @param userParam 用于切换用户
     */
    @Override
    public void updateUser(UserParam userParam) {
        // Stores the reference, so later changes to the same object show up in later events, and
        // null clears the user fields.
        this.userParam = userParam;
    }

    /**
     * 添加应该禁止Page埋点的Activity
     *
     * @param activities 应该禁止Page埋点的Activity
     */
    @Override
    public void addActivityBlackList(ArrayList<Activity> activities) {
        // Each element is checked and passed to the single-Activity overload; null elements fail
        // instanceof and are skipped.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof Activity) {
                addActivityBlackList(activities.get(i));
            }
        }
    }

    /**
     * 添加应该禁止Page埋点的Activity
     *
     * @param activity 应该禁止Page埋点的Activity
     */
    @Override
    public void addActivityBlackList(Activity activity) {
        // Only events fired after this call are filtered, because the blacklist is checked when
        // each event happens.
        activityBlackList.add(AppUtil.getActivityFullClassName(activity));
    }

    /**
     * 添加应该禁止Page埋点的Activity的全名
     *
     * @param activityFullName Activity的全名
     */
    @Override
    public void addActivityBlackListWithFullName(String activityFullName) {
        // The name must equal what AppUtil.getActivityFullClassName returns for that Activity,
        // otherwise it never matches.
        activityBlackList.add(activityFullName);
    }

    /**
     * 添加应该禁止Page埋点的Activity的全名
     *
     * @param activityFullNames Activity的全名
     */
    @Override
    public void addActivityBlackListWithFullName(ArrayList<String> activityFullNames) {
        // Only the first element is checked; an empty list adds nothing.
        if (activityFullNames.size() > 0 && activityFullNames.get(0) instanceof String) {
            activityBlackList.addAll(activityFullNames);
        }
    }

    /**
     * 添加应该禁止Page埋点的Fragment
     *
     * @param fragment Fragment
     */
    @Override
    public void addFragmentBlackList(Fragment fragment) {
        // Matched against AppUtil.getFragmentFullClassName in the visibility check, for both
        // page-view and duration events.
        fragmentBlackList.add(AppUtil.getFragmentFullClassName(fragment));
    }

    /**
     * 添加应该禁止Page埋点的Fragment
     *
     * @param fragment Fragments
     */
    @Override
    public void addFragmentBlackList(ArrayList<Fragment> fragment) {
        // Elements that fail the instanceof check, null included, are skipped.
        for (int i = 0; i < fragment.size(); i++) {
            if (fragment.get(i) instanceof Fragment) {
                addFragmentBlackList(fragment.get(i));
            }
        }
    }

    /**
     * 添加应该禁止Page埋点的Fragment的全名
     *
     * @param activityFullName Fragment的全名
     */
    @Override
    public void addFragmentBlackListWithFullName(String activityFullName) {
        // The name must match AppUtil.getFragmentFullClassName for the Fragment to be filtered.
        fragmentBlackList.add(activityFullName);
    }

    /**
     * 添加应该禁止Page埋点的Fragment的全名
     *
     * @param activityFullNames Fragment的全名
     */
    @Override
    public void addFragmentBlackListWithFullName(ArrayList<String> activityFullNames) {
        // As with the Activity list, only the first element is checked, and an empty list adds
        // nothing.
        if (activityFullNames.size() > 0 && activityFullNames.get(0) instanceof String) {
            fragmentBlackList.addAll(activityFullNames);
        }
    }

    /**
     * 添加固定参数
     *
     * @param jsonObject 添加进去之后 后面所有的埋点事件上传都会携带这个
     */
    @Override
    public void addGlobalCustomParams(JSONObject jsonObject) {
        // Merged into the shared config; track turns getCustom_params into a string again for each
        // event.
        if (sConfig != null) {
            sConfig.appendCustom_params(jsonObject);
        }
    }

    /**
     * 给 Activity 的页面设置自定义属性 添加后 Activity 停留时间的事件上传会有这个参数
     *
     * @param activity 对应 Activity 的 Activity对应
     * @param property 自定义属性
     */
    @Override
    public void addPageProperty(Activity activity, JSONObject property) {
        // Keyed by the same helper name the lifecycle code uses, so the property reaches that
        // Activity's page events.
        sPageNameMap.put(AppUtil.getActivityFullClassName(activity), property);
    }

    /**
     * 给 Fragment 的页面设置自定义属性 添加后 Fragment 停留时间的事件上传会有这个参数
     *
     * @param fragment Fragment
     * @param property 自定义属性
     */
    @Override
    public void addPageProperty(Fragment fragment, JSONObject property) {
        // Applies to Fragment page-view and duration events sent after this call.
        sPageNameMap.put(AppUtil.getFragmentFullClassName(fragment), property);
    }

    /**
     * 给 Activity(Fragment) 的页面设置自定义属性 添加后 Activity(Fragment) 停留时间的事件上传会有这个参数
     * 注: 这里建议使用 Activity(Fragment).class.getName() 获取, 理论上是一样的值
     *
     * @param fullClassName 页面全名
     * @param property      自定义属性
     */
    @Override
    public void addPageProperty(String fullClassName, JSONObject property) {
        // Any name is accepted; it takes effect only if it equals the name the lifecycle code
        // computes.
        sPageNameMap.put(fullClassName, property);
    }

    /**
     * Builds one EventEntity per call. The param branches are tried in the order shown and only
     * the first match runs; after that come network, config, user and location fields. If the SDK
     * is not initialized, the event is only logged.
     */
    public void track(@Constants.TrackingType String type, TrackParam param, boolean isP2) {
        if (initialized) {
            EventEntity entity = new EventEntity();
            // 记录时间戳
            entity.setCts(System.currentTimeMillis());
            entity.setEvent(param.getEvent());
            // 设置类型
            entity.setTracking_type(type);

            // 区分AppDurationParam和 SdkViewParam
            if (param instanceof AppDurationParam) {
                entity.setStart_time(((AppDurationParam) param).getStart_time());
                entity.setDuration(((PageDurationParam) param).getDuration());
                entity.setPage_id(((SdkViewParam) param).getPage_id());
                entity.setPage_from_id(((SdkViewParam) param).getPage_from_id());
            } else if (param instanceof PageDurationParam) {
                entity.setDuration(((PageDurationParam) param).getDuration());
                entity.setPage_id(((SdkViewParam) param).getPage_id());
                entity.setPage_from_id(((SdkViewParam) param).getPage_from_id());
                // 自定义 jsonobject
                if (((PageDurationParam) param).getPageProperty()!=null) {
                    entity.setPage_property(((PageDurationParam) param).getPageProperty().toString());
                }
            } else if (param instanceof SdkViewParam) {
                entity.setPage_id(((SdkViewParam) param).getPage_id());
                entity.setPage_from_id(((SdkViewParam) param).getPage_from_id());
                // 自定义 jsonobject
                if (((SdkViewParam) param).getPageProperty() != null) {
                    entity.setPage_property(((SdkViewParam) param).getPageProperty().toString());
                }
            }
            // 网络ip
            entity.setIp(NetworkUtil.getIpAddress(sApplication));
            // 网络类型
            entity.setNet_type(NetworkUtil.getSDKNetworkType(sApplication));
            // 环境
            entity.setEnv(param.getEnv() != -1 ? param.getEnv() : sConfig.getEnv());
            // 模块名
            entity.setModule(sConfig.getModule());
            // 项目代码
            entity.setProject_code(sConfig.getProject_code());
            // Page code, city, location, coordinate and log version are copied from the param as
            // they are.
            entity.setPage_code(param.getPage_code());
            // 自定义jsonobject
            if (sConfig.getCustom_params() != null) {
                entity.setConfig_custom_params(sConfig.getCustom_params().toString());
            }
            // 用户信息
            if (userParam != null) {
                // Gender 0 and age -1 mean "not set" and are left off the entity; a null account
                // is skipped as well.
                entity.setUser_id(userParam.getUser_id());
                entity.setPhone(userParam.getPhone());
                if (userParam.getAccount() != null) {
                    entity.setAccount(userParam.getAccount());
                }
                // 性别
                if (userParam.getGender() != 0) {
                    entity.setGender(userParam.getGender());
                }
                // 年龄
                if (userParam.getAge() != -1) {
                    entity.setAge(userParam.getAge());
                }

                if (userParam.getCustom_params() != null) {
                    entity.setUser_custom_params(userParam.getCustom_params().toString());
                }
            }
            entity.setCity_code(param.getCity_code());
            entity.setLocation(param.getLocation());
            entity.setCoordinate(param.getCoordinate());
            entity.setLog_version(param.getLog_version());
            if (param.getCustom_params() != null) {
                entity.setCustom_params(param.getCustom_params().toString());
            }
            // Device id and uuid are filled on the first event only and cached in sIntervalParams
            // for later events.
            LogUtil.logDebug("开始埋点");
            // 生成一个 device_id
            if (TextUtils.isEmpty(sIntervalParams.getDevice_id())) {
                // Filled only while empty, so the first tracked event decides the device id that
                // getDeviceId returns later.
                sIntervalParams.setDevice_id(DeviceUtil.getDeviceId(sApplication));
            }
            // 生成UUID 启动app时候的时间戳 作为 uuid 的后缀
            if (TextUtils.isEmpty(sIntervalParams.getUuid())) {
                // The uuid is the device id followed by appStartTime; for example, device id d1
                // with appStartTime 5000 gives d15000.
                sIntervalParams.setUuid(sIntervalParams.getDevice_id() + appStartTime);
            }
            entity.setUuid(sIntervalParams.getUuid());

            // Queuing, storage and upload are left to trackingModel; isP2 is passed through
            // unchanged.
            trackingModel.addTracking(entity, isP2);
        } else {
            // The event is only logged and is not kept for later.
            LogUtil.logError("埋点失败:SDK没有初始化");
        }
    }

    @Override
    public String getDeviceId() {
        // Returns whatever is cached in sIntervalParams; the first tracked event fills it if it is
        // empty. Returns "" when the params were never created.
        return sIntervalParams != null ? sIntervalParams.getDevice_id() : "";
    }
}
