/*
 * Caches the fetched student configuration through the application object, then refreshes tab
 * visibility only while the activity is alive. A late response therefore still updates the cache
 * without touching a dead activity. A failed request leaves the cache as it was.
 */
package com.syvatro.live;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.prefs.user.StudentConfigCache;
import com.synolor.framework.BaseApplication;

class StudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {
    final MainActivity activity;
    StudentConfigCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleData(StudentConfig entity) {
        StudentConfigCache.saveConfig(BaseApplication.getApplication(), entity);
        if (activity.isAlive()) {
            activity.updateTabVisibility();
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
