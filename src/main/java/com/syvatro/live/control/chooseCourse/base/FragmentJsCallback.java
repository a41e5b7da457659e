package com.syvatro.live.control.chooseCourse.base;

import c.l.a.a_2;
import c.l.a.b_2;

/**
 * Forwards each message and callback to the bridge's save handler, together with the owning
 * fragment.
 */
class FragmentJsCallback implements a_2 {

    final ChooseCourseBaseWebFragment fragment;

    FragmentJsCallback(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String message, b_2 callback) {
        ChooseCourseJsBridge.getInstance().submitUrlForSave(message, callback, fragment);
    }
}
