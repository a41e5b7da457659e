/*
 * Bridge handler that passes each JS message and its reply callback to
 * ChooseCourseJsBridge.openCourseConsult, with the fragment's Context read when the message
 * arrives.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class ContextJsCallback implements BridgeHandler {

    final ChooseCourseBaseWebFragment fragment;

    ContextJsCallback(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String message, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().openCourseConsult(message, callback, fragment.getContext());
    }
}
