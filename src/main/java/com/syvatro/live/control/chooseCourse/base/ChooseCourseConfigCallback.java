/*
 * Subscribes to a config request for a bridge call and turns both outcomes into one JSON answer,
 * built by answer() and sent through the held CallBackFunction.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.synolor.webview.CallBackFunction;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;

/**
 * Answers a bridge getUserInfo once the config request ends: the token, and the mall token of the
 * new config (none on failure). Nothing is answered once the page's WebView is gone.
 */
class ChooseCourseConfigCallback extends ApiSubscriber<ChooseCourseConfig> {
    final ChooseCourseJsBridge bridge;
    final ChooseCourseBaseWebFragment fragment;
    final CallBackFunction callback;

    ChooseCourseConfigCallback(ChooseCourseJsBridge bridge, ChooseCourseBaseWebFragment fragment, CallBackFunction callback) {
        this.bridge = bridge;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ChooseCourseConfig config) {
        // The token is read from the manager's stored config, not the config argument; a null
        // stored config sends a null mall token.
        answer(ChooseCourseManager.getInstance().getConfig() == null ? null : ChooseCourseManager.getInstance().getConfig().getH5Token());
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        answer(null);
    }

    private void answer(String xhmallToken) {
        // A null callback also drops the answer, and the phone field takes the session token as it
        // is when the answer is built.
        if (fragment.getWebView() == null || callback == null) {
            return;
        }
        ChooseCourseAppData appData = new ChooseCourseAppData();
        appData.setPhone(UserSession.getInstance().getToken());
        appData.setXhmallToken(xhmallToken);
        // Gson leaves out null fields by default, so on failure the JSON has no xhmallToken key.
        callback.onCallBack(new Gson().toJson(appData));
    }
}
