package com.syvatro.live.control.chooseCourse.base;

import c.l.a.a_2;
import c.l.a.b_2;

class ContextJsCallback implements a_2 {

    final ChooseCourseBaseWebFragment fragment;

    ContextJsCallback(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String message, b_2 callback) {
        // Only the fragment's context goes to the bridge, and it is read when the call arrives.
        ChooseCourseJsBridge.getInstance().openCourseConsult(message, callback, fragment.getContext());
    }
}
