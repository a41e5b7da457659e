package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class WxPushJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    WxPushJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().openWxPushPage(this.fragment.getActivity());
    }
}
