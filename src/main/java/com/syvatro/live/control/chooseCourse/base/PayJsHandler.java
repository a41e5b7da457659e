/*
 * Forwards the pay request to the shared bridge with the fragment's context, which the bridge uses
 * for the no-WeChat toast and to get the UnifyPay plugin.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

class PayJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    PayJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        ChooseCourseJsBridge.getInstance().pay(data, callback, this.fragment.getContext());
    }
}
