/*
 * Handles the result of a remote local-H5 config request for one environment. A success starts an
 * update task for the xuanke config, and a failure schedules a RetryTask.
 */
package com.syvatro.live.localh5;

import com.synolor.common.network.bean.response.localh5.LocalH5AllConfig;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.common.sharedPreferences.LocalH5Preferences;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.MainHandler;

class ConfigSubscriber extends BaseNewSubscriber<LocalH5AllConfig> {

  final LocalH5Helper helper;
  final String environment;

  ConfigSubscriber(LocalH5Helper helper, String environment) {
    this.helper = helper;
    this.environment = environment;
  }

  @Override
  public void onNewFailed(int code, String message, LocalH5AllConfig data,
      boolean isSubscriberNothing) {
    // Drops responses for an environment the helper has since switched away from.
    if (!environment.equals(helper.environment)) {
      return;
    }
    // 2 * 60 * 1000 = 120000 ms, so the retry runs two minutes later on the main thread.
    MainHandler.getInstance().postDelayed(new RetryTask(this), 2 * 60 * 1000);
  }

  @Override
  public void onNewSuccess(LocalH5AllConfig data) {
    if (!environment.equals(helper.environment)) {
      return;
    }
    // Only the xuanke entry is acted on. The task receives the locally stored config for this
    // environment and the fixed version code.
    if (data.getXuanke() != null) {
      new LocalH5UpdateTask(environment, LocalH5Helper.H5_TYPE_XUANKE, data.getXuanke(),
          LocalH5Preferences.getLocalH5Config(BaseApplication.getApplication(), environment,
              LocalH5Helper.H5_TYPE_XUANKE),
          LocalH5Helper.XUANKE_H5_VERSION_CODE).start();
    }
  }
}
