/*
 * Forwards a request to open a nested web page to the shared bridge, passing the fragment itself
 * and its depth so the child opens one level deeper.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class OpenWebForResultHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    OpenWebForResultHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().openWebForResult(data, callback, this.fragment.depth, this.fragment);
    }
}
