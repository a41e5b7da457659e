/*
 * Receives the result of a config request made for a JS message and posts a reply carrying that
 * message's callback id to the page through postToJs. Success and failure both answer the page. On
 * success the H5 token is read from ChooseCourseManager's config, not from the config passed in.
 * On failure the Xhmall token is null, so the page still gets the session token.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseConfig;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppMessage;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;

class ConfigRequestCallback extends ApiSubscriber<ChooseCourseConfig> {
    final ChooseCourseBaseWebFragment fragment;
    final Gson gson;
    final ChooseCourseJsMessage message;

    ConfigRequestCallback(ChooseCourseBaseWebFragment fragment, ChooseCourseJsMessage message, Gson gson) {
        this.fragment = fragment;
        this.message = message;
        this.gson = gson;
    }

    @Override
    public void onFailed(int resultCode, String errorMessage, boolean netErrorShown) {
        // Nothing is posted once disposeLifecycleTasks returns null or the fragment is no longer
        // active.
        if ((this.fragment.disposeLifecycleTasks() == null) || (!this.fragment.isActive())) {
            return;
        }
        ChooseCourseAppMessage appMessage = new ChooseCourseAppMessage();
        appMessage.setResponseId(this.message.getCallbackId());
        appMessage.setResponseData(new ChooseCourseAppData());
        appMessage.getResponseData().setPhone(UserSession.getInstance().getToken());
        appMessage.getResponseData().setXhmallToken(null);
        this.fragment.postToJs(this.gson.toJson(appMessage));
    }

    @Override
    public void onSuccess(ChooseCourseConfig config) {
        if ((this.fragment.disposeLifecycleTasks() == null) || (!this.fragment.isActive())) {
            return;
        }
        ChooseCourseAppMessage appMessage = new ChooseCourseAppMessage();
        appMessage.setResponseId(this.message.getCallbackId());
        appMessage.setResponseData(new ChooseCourseAppData());
        appMessage.getResponseData().setPhone(UserSession.getInstance().getToken());
        appMessage.getResponseData().setXhmallToken(ChooseCourseManager.getInstance().getConfig().getH5Token());
        this.fragment.postToJs(this.gson.toJson(appMessage));
    }
}
