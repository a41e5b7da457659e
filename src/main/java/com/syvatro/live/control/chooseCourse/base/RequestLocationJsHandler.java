/*
 * Forwards a location request to the shared bridge; the request data is not read, and the reply
 * comes after the permission result.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class RequestLocationJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    RequestLocationJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().requestLocation(callback, this.fragment);
    }
}
