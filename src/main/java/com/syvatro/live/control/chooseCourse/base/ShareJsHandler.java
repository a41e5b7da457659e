package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class ShareJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    ShareJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().openShareCommand(paramString, paramJsResponseCallback, this.fragment);
    }
}
