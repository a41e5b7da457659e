package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class PayJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    PayJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().pay(paramString, paramJsResponseCallback, this.fragment.getContext());
    }
}
