/*
 * Turns a UnifyPay result into a JSON reply for the page that called pay, carrying the result code
 * and the result info parsed as a JSON object.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.synolor.webview.CallBackFunction;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synolor.common.util.AppLog;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;

class PayResultCallback implements UnifyPayListener {
    final ChooseCourseJsBridge bridge;
    final CallBackFunction callback;

    PayResultCallback(ChooseCourseJsBridge bridge, CallBackFunction callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        try {
            ChooseCourseAppData appData = new ChooseCourseAppData();
            appData.setResultCode(resultCode);
            try {
                // A resultInfo such as {"a":1} is nested as an object, while plain text fails to
                // parse as an object.
                appData.setResultInfo(new Gson().fromJson(resultInfo, JsonObject.class));
            } catch (Exception e) {
                // A result that is not JSON reaches the page as the message.
                appData.setMessage(resultInfo);
            }
            if (this.callback != null) {
                this.callback.onCallBack(new Gson().toJson(appData));
            }
        } catch (Exception e) {
            // An exception from the page callback is logged here instead of reaching the payment
            // plugin.
            AppLog.warnWithStack("TabChooseCourseFragment", e);
        }
    }
}
