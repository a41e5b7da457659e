/*
 * Feeds page-view tracking from activity and fragment lifecycle events, and reports when the app
 * as a whole moves to the foreground or background. register stores an OnAppStatusListener and
 * installs activityCallbacks on the Application; activityCallbacks then attaches fragmentCallbacks
 * to each CommonActivity's fragment manager when it is created and detaches it when it is
 * destroyed. Both callback sets read and write the shared TrackingModule.INSTANCE state (module,
 * function name, function page, module page) and send a page_id/page_module/page_function map to
 * GrowingIOSdk and XiaoTracking. register should run before any activity starts, because the
 * started counter only sees starts that happen after registration.
 */
package com.synolor.common;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.xiao.tracking.XiaoTracking;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.biz.learningtime.LearningTimeModule;
import com.synolor.common.statistics.GrowingIOSdk;
import com.synolor.common.statistics.TrackingModule;
import com.synolor.common.util.KLog;
import com.synolor.common.widget.SingleClickRecord;
import com.synolor.framework.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AppLifeCycleHelper {

    /**
     * Receives onFront/onBack; while null, foreground transitions are still counted but not
     * reported.
     */
    @Nullable
    public OnAppStatusListener statusListener;

    /**
     * One instance is shared by every CommonActivity it is registered on, so it keeps no
     * per-activity state.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            String currentPageName = f.getClass().getName();
            KLog.d("FragmentLifecycle", f.getClass().getName() + "    onFragmentViewCreated");
            TrackingModule trackingModule = TrackingModule.INSTANCE;
            // Uses the function name already held in TrackingModule rather than looking one up for
            // the fragment, so a fragment inherits whatever the latest activity set.
            String pageFunction = trackingModule.getCurrentFunctionName();
            // Only CommonFragment pages are sent to the trackers; other fragments only produce the
            // log line.
            if (f instanceof CommonFragment) {
                Map<String, String> map = new HashMap<>();
                map.put("page_id", currentPageName);
                map.put("page_module", trackingModule.getCurrentModule());
                map.put("page_function", pageFunction);

                CommonFragment fragment = (CommonFragment) f;
                GrowingIOSdk.sendPage(fragment, map);
                XiaoTracking.getInstance().addPageProperty(fragment, JsonUtil.map2Json(map));

                KLog.d("TrackingPage", "标记页面" + f.getClass().getSimpleName()
                        + "    pageModule：" + trackingModule.getCurrentModule()
                        + ",pageFunction：" + pageFunction);
            }
        }

        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            KLog.d("FragmentLifecycle", f.getClass().getName() + "    onFragmentViewDestroyed");
        }
    };

    public final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Counts activities between onActivityStarted and onActivityStopped across the whole app,
        // e.g. A starts (1, onFront), B starts (2), A stops (1), B stops (0, onBack).
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            String currentPageName = activity.getClass().getName();
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + currentPageName + "    onActivityCreated");
            SingleClickRecord.INSTANCE.resetRecord();

            String pageFunction = "";
            // getIdentifier returns 0 when no string resource is named after the activity class,
            // and getString(0) then throws NotFoundException, which leaves pageFunction empty.
            try {
                pageFunction = activity.getResources().getString(
                        activity.getResources().getIdentifier(activity.getClass().getName(),
                                "string", activity.getPackageName()));
            } catch (Resources.NotFoundException ignored) {
            }

            // An empty result keeps the previous function name in TrackingModule, so an activity
            // without its own string inherits it.
            if (!TextUtils.isEmpty(pageFunction)) {
                TrackingModule.INSTANCE.setCurrentFunctionName(pageFunction);
                TrackingModule.INSTANCE.setCurrentFunctionPage(currentPageName);
            }
            // MainActivity is skipped here and in onActivityDestroyed, keeping registration and
            // unregistration paired; the true flag also reports nested child fragments.
            if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                if (activity instanceof CommonActivity) {
                    ((CommonActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + activity.getClass().getName() + "    onActivityStarted");
            // The counter is incremented before the listener null check, so the count stays
            // correct even while no listener is set.
            if (++startedCount == 1 && statusListener != null) {
                statusListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            String currentPageName = activity.getClass().getName();
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + activity.getClass().getName() + "    onActivityResumed");
            // A CommonActivity that was the last one reported is not reported again, so returning
            // to the same page sends no duplicate page event.
            if (currentPageName.equals(TrackingModule.INSTANCE.getCurrentModulePage())) {
                return;
            }

            String pageFunction = "";
            try {
                pageFunction = activity.getResources().getString(
                        activity.getResources().getIdentifier(activity.getClass().getName(),
                                "string", activity.getPackageName()));
            } catch (Resources.NotFoundException ignored) {
            }
            // While the learning-time module is "collection", its fixed label overrides any
            // per-activity string.
            String collectionFunctionName = getCollectionFunctionName();
            if (collectionFunctionName != null) {
                pageFunction = collectionFunctionName;
            }
            if (!TextUtils.isEmpty(pageFunction)) {
                TrackingModule.INSTANCE.setCurrentFunctionName(pageFunction);
                TrackingModule.INSTANCE.setCurrentFunctionPage(currentPageName);
                KLog.d("TrackingModule", "页面功能:" + pageFunction);
            }
            //设置埋点
            TrackingModule trackingModule = TrackingModule.INSTANCE;
            String currentFunctionName = trackingModule.getCurrentFunctionName();
            // Built for every activity, but only CommonActivity instances send it to the trackers.
            Map<String, String> map = new HashMap<>();
            map.put("page_id", currentPageName);
            map.put("page_module", trackingModule.getCurrentModule());
            map.put("page_function", currentFunctionName);

            if (activity instanceof CommonActivity) {

                CommonActivity commonActivity = (CommonActivity) activity;
                GrowingIOSdk.sendPage(commonActivity, map);
                XiaoTracking.getInstance().addPageProperty(activity, JsonUtil.map2Json(map));
                // Recording the page here is what lets the early return above skip a repeated
                // resume of the same activity.
                trackingModule.setCurrentModulePage(currentPageName);
                if (commonActivity.getFragmentExist()) {
                    KLog.d("TrackingPage", "页面" + activity.getClass().getSimpleName() + "有fragment");
                } else {
                    KLog.d("TrackingPage", "页面" + activity.getClass().getSimpleName() + "没有fragment");
                }
            }
            KLog.d("TrackingPage", "标记页面" + activity.getClass().getSimpleName()
                    + "    pageModule：" + trackingModule.getCurrentModule()
                    + ",pageFunction：" + currentFunctionName);
        }

        @Override
        public void onActivityPostResumed(@NonNull Activity activity) {
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + activity.getClass().getName() + "    onActivityPostResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + activity.getClass().getName() + "    onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + activity.getClass().getName() + "    onActivityStopped");
            // Reaching zero means no activity remains started, which is treated as the app going
            // to the background.
            if (--startedCount == 0 && statusListener != null) {
                statusListener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String currentPageName = activity.getClass().getName();
            KLog.d("ActivityLifecycle", "taskId:" + activity.getTaskId() + " name:" + currentPageName + "    onActivityDestroyed");
            // Recomputes the function name the same way onActivityResumed does, so it can be
            // compared with what that activity stored.
            String pageFunction = "";
            try {
                pageFunction = activity.getResources().getString(
                        activity.getResources().getIdentifier(activity.getClass().getName(),
                                "string", activity.getPackageName()));
            } catch (Resources.NotFoundException ignored) {
            }
            String collectionFunctionName = getCollectionFunctionName();
            if (collectionFunctionName != null) {
                pageFunction = collectionFunctionName;
            }
            if (!TextUtils.isEmpty(pageFunction)) {
                TrackingModule trackingModule = TrackingModule.INSTANCE;
                // Clears the state only when both name and page still belong to this activity, so
                // a later activity's function name is not wiped by an older one being destroyed.
                if (pageFunction.equals(trackingModule.getCurrentFunctionName())
                        && currentPageName.equals(trackingModule.getCurrentFunctionPage())) {
                    trackingModule.setCurrentFunctionName("");
                    trackingModule.setCurrentFunctionPage("");
                }
            }
            if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                if (activity instanceof CommonActivity) {
                    ((CommonActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
                }
            }
        }
    };

    /**
     * Returns a fixed label when LearningTimeModule's MODULE equals "collection", otherwise null;
     * the null check comes first so a missing module does not throw.
     */
    public final String getCollectionFunctionName() {
        //收藏单独标记
        LearningTimeModule instance = LearningTimeModule.INSTANCE;
        if (instance.getMODULE() != null && instance.getMODULE().equals("collection")) {
            return "收藏";
        }
        return null;
    }

    /**
     * The listener is stored before the callbacks are registered, so the first onActivityStarted
     * can already report onFront.
     */
    public void register(Application application, OnAppStatusListener statusListener) {
        this.statusListener = statusListener;
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * Only removes the activity callbacks; statusListener and startedCount keep their values.
     */
    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * Called once per transition: onFront when the started count goes from 0 to 1, onBack when it
     * returns to 0.
     */
    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
