/*
 * Forwards the page's course-consult request to the shared bridge with the fragment's context; the
 * bridge opens the consult page and replies SUCCESS.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class CourseConsultJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    CourseConsultJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().openCourseConsult(data, callback, this.fragment.getContext());
    }
}
