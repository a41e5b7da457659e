package com.syvatro.live.control.chooseCourse.base;

import c.l.a.a_2;
import c.l.a.b_2;

class OpenWebForResultHandler
        implements a_2 {
    final ChooseCourseBaseWebFragment fragment;

    OpenWebForResultHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void a(String paramString, b_2 paramJsResponseCallback) {
        ChooseCourseJsBridge.getInstance().openWebForResult(paramString, paramJsResponseCallback, this.fragment.depth, this.fragment);
    }
}
