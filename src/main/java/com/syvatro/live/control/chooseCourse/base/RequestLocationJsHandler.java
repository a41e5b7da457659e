package com.syvatro.live.control.chooseCourse.base;

import c.l.a.a_2;
import c.l.a.b_2;

class RequestLocationJsHandler
        implements a_2 {
    final ChooseCourseBaseWebFragment fragment;

    RequestLocationJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void a(String paramString, b_2 paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().requestLocation(paramJsResponseCallback, this.fragment);
    }
}
