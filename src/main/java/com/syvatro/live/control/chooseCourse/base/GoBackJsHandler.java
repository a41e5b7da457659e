/*
 * Passes the go-back request to the shared bridge with the fragment's depth and hosting activity.
 * The bridge closes that activity only when it is a common web page.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class GoBackJsHandler implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    GoBackJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().goBackWithDelta(data, callback, this.fragment.depth, this.fragment.getActivity());
    }
}
