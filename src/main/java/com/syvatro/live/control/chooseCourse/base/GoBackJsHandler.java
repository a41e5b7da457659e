package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class GoBackJsHandler implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    GoBackJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().goBackWithDelta(paramString, paramJsResponseCallback, this.fragment.depth, this.fragment.getActivity());
    }
}
