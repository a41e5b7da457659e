/*
 * Forwards the share request to the shared bridge with the fragment, which opens the share screen
 * for result when a content template is present.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class ShareJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    ShareJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().openShareCommand(data, callback, this.fragment);
    }
}
