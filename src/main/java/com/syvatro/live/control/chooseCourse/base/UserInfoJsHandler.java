/*
 * Logs the raw request data at debug level, then asks the shared bridge for user info. The reply
 * comes at once from cached config or after a config request.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.BridgeHandler;
import com.synolor.webview.CallBackFunction;

import com.synolor.common.util.AppLog;

class UserInfoJsHandler
        implements BridgeHandler {
    final ChooseCourseBaseWebFragment fragment;

    UserInfoJsHandler(ChooseCourseBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        AppLog.debug(this.fragment.getLogTag(), data);
        ChooseCourseJsBridge.getInstance().getUserInfo(data, callback, this.fragment);
    }
}
