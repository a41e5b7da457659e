/*
 * Stores a fetched OSS log configuration twice on success: first in OssLogConfigStore's in-memory
 * state, then persisted through the application context. A failed request leaves the stored
 * configuration as it was.
 */
package com.syvatro.live;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.common.config2.OssLogConfigStore;

class AppOssLogConfigCallback extends ApiSubscriber<AppOssLogConfig> {
    final MainActivity activity;
    AppOssLogConfigCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(AppOssLogConfig bean) {
        OssLogConfigStore.setConfig(bean);
        OssLogConfigStore.saveConfig(activity.getApplicationContext(), bean);
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
