/*
 * Reports a QR-code save to the page through the bridge's sendResult: result code 0 means SUCCESS
 * and any other code means FAILURE. The info string is not used.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.CallBackFunction;

import kotlin.jvm.functions.Function2;

class SaveResultCallback implements Function2<Integer, String, Void> {
    final ChooseCourseJsBridge bridge;
    final CallBackFunction callback;

    SaveResultCallback(ChooseCourseJsBridge bridge, CallBackFunction callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public Void invoke(Integer resultCode, String info) {
        if (resultCode == 0) {
            bridge.sendResult("SUCCESS", "保存成功", callback);
            return null;
        }
        bridge.sendResult("FAILURE", "保存失败", callback);
        return null;
    }
}
