package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class RequestLocationJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    RequestLocationJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().requestLocation(paramJsResponseCallback, this.fragment);
    }
}
