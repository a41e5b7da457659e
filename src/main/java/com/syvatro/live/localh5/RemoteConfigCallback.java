/*
 * Handles the config reply for one environment. On success with a xuanke entry, it starts a
 * LocalH5UpdateTask against the currently stored config; on failure, it schedules a RetryFetchTask
 * two minutes later. Both paths ignore the reply if the helper's environment has changed since the
 * request.
 */
package com.syvatro.live.localh5;

import com.synolor.common.network.bean.response.localh5.LocalH5AllConfig;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.LocalH5Preferences;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.MainHandler;

public class RemoteConfigCallback extends BaseNewSubscriber<LocalH5AllConfig> {
    public final LocalH5Helper helper;
    public final String env;

    public RemoteConfigCallback(LocalH5Helper helper, String env) {
        super();
        this.helper = helper;
        this.env = env;
    }

    @Override
    public void onNewFailed(int errCode, String msg, LocalH5AllConfig data, boolean hasShowToast) {
        if (!env.equals(LocalH5Helper.getEnvironment(helper))) {
            return;
        }
        // The retry runs fetchConfigIfCurrent, which sends a new request with a new callback.
        MainHandler.getInstance().postDelayed(new RetryFetchTask(this), 120000);
    }

    @Override
    public void onNewSuccess(LocalH5AllConfig data) {
        if (!env.equals(LocalH5Helper.getEnvironment(helper))) {
            return;
        }
        // A reply without a xuanke entry changes nothing and schedules no retry.
        if (data.getXuanke() != null) {
            LocalH5UpdateTask h5UpdateTask = new LocalH5UpdateTask(env, LocalH5Helper.H5_TYPE_XUANKE, data.getXuanke(),
                    LocalH5Preferences.getLocalH5Config(BaseApplication.getApplication(), env, LocalH5Helper.H5_TYPE_XUANKE),
                    LocalH5Helper.XUANKE_H5_VERSION_CODE);
            h5UpdateTask.start();
        }
    }
}
