package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class OpenWebForResultHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    OpenWebForResultHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().openWebForResult(paramString, paramJsResponseCallback, this.fragment.depth, this.fragment);
    }
}
