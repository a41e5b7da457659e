/*
 * Public contract of the tracking SDK. Callers can exclude Activities and Fragments from tracking,
 * either by instance or by fully qualified class name. They can attach global or per-page JSON
 * properties, update the user and environment, and send events asynchronously or immediately.
 */
package com.xiao.tracking.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.xiao.tracking.core.entity.param.TrackParam;
import com.xiao.tracking.core.entity.param.UserParam;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 埋点SDK对外能力，由{@link com.xiao.tracking.XiaoTracking}代理给{@link XiaoTrackingImpl}
 */
public interface IXiaoTracking {

    /**
     * Each blacklist method comes in four overloads: a single instance, a list of instances, a
     * full class name, or a list of names.
     */
    void addActivityBlackList(Activity activity);

    void addActivityBlackList(ArrayList<Activity> list);

    void addActivityBlackListWithFullName(String activityFullName);

    void addActivityBlackListWithFullName(ArrayList<String> list);

    void addFragmentBlackList(Fragment fragment);

    void addFragmentBlackList(ArrayList<Fragment> list);

    void addFragmentBlackListWithFullName(String fragmentFullName);

    void addFragmentBlackListWithFullName(ArrayList<String> list);

    void addGlobalCustomParams(JSONObject object);

    /**
     * A property can target a page by its Activity instance, its Fragment instance or its full
     * class name.
     */
    void addPageProperty(Activity activity, JSONObject property);

    void addPageProperty(Fragment fragment, JSONObject property);

    void addPageProperty(String fullClassName, JSONObject property);

    String getDeviceId();

    /**
     * 发送埋点(异步)
     */
    void track(TrackParam trackParam);

    /**
     * 发送埋点(立即)
     */
    void trackNow(TrackParam trackParam);

    /**
     * The name is kept exactly as it stands. The int selects the environment that events are sent
     * to.
     */
    void updateEnvirment(int env);

    void updateUser(UserParam userParam);
}
