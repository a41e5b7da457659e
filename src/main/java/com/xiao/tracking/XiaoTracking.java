/*
 * Gives app code a single entry point to the tracking SDK and hands all work to a delegate created
 * at initialization. init or initWithConifg must run first: they check that the config has a
 * module and build an XiaoTrackingImpl once through initTrackingImpl. Every interface method then
 * checks isInitialized and forwards to the delegate. Before initialization, calls are dropped
 * after an error log, and getDeviceId returns an empty string instead.
 */
package com.xiao.tracking;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bun.miitmdid.core.JLibrary;
import com.xiao.tracking.core.IXiaoTracking;
import com.xiao.tracking.core.XiaoTrackingImpl;
import com.xiao.tracking.core.entity.param.TrackParam;
import com.xiao.tracking.core.entity.param.UserParam;
import com.xiao.tracking.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class XiaoTracking implements IXiaoTracking {

    /**
     * Null until the first successful initTrackingImpl call; the shown code never resets it
     * afterwards.
     */
    public IXiaoTracking delegate;

    public XiaoTracking() {

    }

    /**
     * INSTANCE is built when this holder class is first loaded, normally on the first getInstance
     * call, and JVM class initialization creates it once even under concurrent first calls.
     */
    public static class InstanceHolder {
        public final static XiaoTracking INSTANCE = new XiaoTracking();

        public static XiaoTracking getInstance3() {
            return INSTANCE;
        }
    }

    public static XiaoTracking getInstance() {
        return InstanceHolder.getInstance3();
    }

    /**
     * Wraps the arguments in a Config, so debug is false, env is 0 and there are no custom params.
     */
    public static void init(Application application, @NonNull String module,
                            String projectCode) {
        initWithConifg(application, new Config(module, projectCode));
    }

    /**
     * The config is checked for null despite the annotation. A null config or an empty module only
     * logs an error, so later calls keep being ignored.
     */
    public static void initWithConifg(Application application, @NonNull Config config) {
        if (config != null && !TextUtils.isEmpty(config.getModule())) {
            getInstance().initTrackingImpl(application, config);
            return;
        }
        LogUtil.logError("SDK初始化失败:Module不能为空");
    }

    /**
     * Only the first call while the delegate is null has any effect; a later call with a different
     * config changes nothing.
     */
    public final void initTrackingImpl(Application application, Config config) {
        if (delegate == null) {
            // A failure here is caught and logged, and the delegate is still created, so tracking
            // starts even without that library.
            try {
                JLibrary.InitEntry(application.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("初始化MSA SDK失败");
            }
            delegate = new XiaoTrackingImpl(application, config);
        }

    }

    /**
     * Each override below follows the same pattern: stop silently after isInitialized logs,
     * otherwise pass the arguments to the delegate unchanged.
     */
    @Override
    public void addActivityBlackList(Activity activity) {
        if (!isInitialized()) {
            return;
        }
        delegate.addActivityBlackList(activity);

    }

    @Override
    public void addActivityBlackList(ArrayList<Activity> list) {
        if (!isInitialized()) {
            return;
        }
        delegate.addActivityBlackList(list);
    }

    @Override
    public void addActivityBlackListWithFullName(String s) {
        if (!isInitialized()) {
            return;
        }
        delegate.addActivityBlackListWithFullName(s);
    }

    @Override
    public void addActivityBlackListWithFullName(ArrayList<String> list) {
        if (!isInitialized()) {
            return;
        }
        delegate.addActivityBlackListWithFullName(list);
    }

    @Override
    public void addFragmentBlackList(Fragment fragment) {
        if (!isInitialized()) {
            return;
        }
        delegate.addFragmentBlackList(fragment);
    }

    @Override
    public void addFragmentBlackList(ArrayList<Fragment> list) {
        if (!isInitialized()) {
            return;
        }
        delegate.addFragmentBlackList(list);
    }

    @Override
    public void addFragmentBlackListWithFullName(String s) {
        if (!isInitialized()) {
            return;
        }
        delegate.addFragmentBlackListWithFullName(s);
    }

    @Override
    public void addFragmentBlackListWithFullName(ArrayList<String> list) {
        if (!isInitialized()) {
            return;
        }
        delegate.addFragmentBlackListWithFullName(list);
    }

    @Override
    public void addGlobalCustomParams(JSONObject object) {
        if (!isInitialized()) {
            return;
        }
        delegate.addGlobalCustomParams(object);
    }

    @Override
    public void addPageProperty(Activity activity, JSONObject object) {
        if (!isInitialized()) {
            return;
        }
        delegate.addPageProperty(activity, object);
    }

    @Override
    public void addPageProperty(Fragment fragment, JSONObject object) {
        if (!isInitialized()) {
            return;
        }
        delegate.addPageProperty(fragment, object);
    }

    @Override
    public void addPageProperty(String activityName, JSONObject properties) {
        if (!isInitialized()) {
            return;
        }
        delegate.addPageProperty(activityName, properties);
    }

    /**
     * Logs an error on every call made before initialization, so each ignored API call produces
     * its own log line.
     */
    public final boolean isInitialized() {
        if (delegate == null) {
            LogUtil.logError("埋点SDK未初始化");
            return false;
        }
        return true;
    }

    @Override
    public String getDeviceId() {
        // Callers get an empty string, never null, while the SDK is uninitialized.
        if (!isInitialized()) {
            return "";
        }
        return delegate.getDeviceId();
    }

    @Override
    public void track(TrackParam trackParam) {
        if (!isInitialized()) {
            return;
        }
        delegate.track(trackParam);
    }

    @Override
    public void trackNow(TrackParam trackParam) {
        if (!isInitialized()) {
            return;
        }
        delegate.trackNow(trackParam);
    }

    /**
     * Takes a plain int with no Environment annotation check and passes it straight to the
     * delegate.
     */
    @Override
    public void updateEnvirment(int env) {
        if (!isInitialized()) {
            return;
        }
        delegate.updateEnvirment(env);
    }

    @Override
    public void updateUser(UserParam userParam) {
        if (!isInitialized()) {
            return;
        }
        delegate.updateUser(userParam);
    }
}
