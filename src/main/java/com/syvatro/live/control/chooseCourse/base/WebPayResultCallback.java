/*
 * Delivers a UnifyPay result to the page as a ChooseCourseAppMessage whose responseId is the
 * callback id of the JS message that started payment. The message is posted through the fragment
 * instead of a bridge callback.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synolor.common.util.AppLog;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppData;
import com.syvatro.live.control.chooseCourse.base.appcalljs.ChooseCourseAppMessage;
import com.syvatro.live.control.chooseCourse.base.jscallapp.ChooseCourseJsMessage;

class WebPayResultCallback implements UnifyPayListener {
    final ChooseCourseBaseWebFragment fragment;
    final Gson gson;
    final ChooseCourseJsMessage message;

    WebPayResultCallback(ChooseCourseBaseWebFragment fragment, Gson gson, ChooseCourseJsMessage message) {
        this.fragment = fragment;
        this.gson = gson;
        this.message = message;
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        try {
            ChooseCourseAppData appData = new ChooseCourseAppData();
            appData.setResultCode(resultCode);
            try {
                // The shared Gson instance does the parsing, so a JSON-object result is nested as
                // resultInfo and leaves message unset.
                appData.setResultInfo(this.gson.fromJson(resultInfo, JsonObject.class));
            } catch (Exception e) {
                // A result that is not JSON reaches the page as the message.
                appData.setMessage(resultInfo);
            }
            ChooseCourseAppMessage appMessage = new ChooseCourseAppMessage();
            appMessage.setResponseId(this.message.getCallbackId());
            appMessage.setResponseData(appData);
            this.fragment.postToJs(this.gson.toJson(appMessage));
        } catch (Exception e) {
            // A failure while building or posting the reply is logged under the fragment's tag and
            // is not rethrown.
            AppLog.warnWithStack(this.fragment.getLogTag(), e);
        }
    }
}
