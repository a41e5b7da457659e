package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class CourseConsultJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    CourseConsultJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void handler(String paramString, CallBackFunction paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().openCourseConsult(paramString, paramJsResponseCallback, this.fragment.getContext());
    }
}
