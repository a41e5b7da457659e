/*
 * Bridge handler that passes each JS message and its reply callback to
 * ChooseCourseJsBridge.submitUrlForSave, together with the fragment itself.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class FragmentJsCallback implements BridgeHandler {

    final ChooseCourseBaseWebFragment fragment;

    FragmentJsCallback(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String message, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().submitUrlForSave(message, callback, fragment);
    }
}
