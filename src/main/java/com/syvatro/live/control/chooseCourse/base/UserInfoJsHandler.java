package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

import com.synolor.common.util.AppLog;

class UserInfoJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    UserInfoJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        AppLog.debug(this.fragment.getLogTag(), paramString);
        ChooseCourseJsBridge.getInstance().getUserInfo(paramString, paramJsResponseCallback, this.fragment.disposeLifecycleTasks());
    }
}
