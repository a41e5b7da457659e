/*
 * Opens the support page through the shared bridge using the fragment's activity; the request data
 * is ignored and the callback is never answered.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class WxPushJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    WxPushJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().openWxPushPage(this.fragment.getActivity());
    }
}
