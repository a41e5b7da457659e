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

    WebPayResultCallback(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment, Gson paramGson, ChooseCourseJsMessage paramChooseCourseJsMessage) {
        this.fragment = paramChooseCourseBaseWebFragment;
        this.gson = paramGson;
        this.message = paramChooseCourseJsMessage;
    }

    @Override
    public void onResult(String paramString1, String paramString2) {
        try {
            ChooseCourseAppData localChooseCourseAppData = new ChooseCourseAppData();
            localChooseCourseAppData.setResultCode(paramString1);
            localChooseCourseAppData.setResultInfo(this.gson.fromJson(paramString2, JsonObject.class));
            ChooseCourseAppMessage appMessage = new ChooseCourseAppMessage();
            appMessage.setResponseId(this.message.getCallbackId());
            appMessage.setResponseData(localChooseCourseAppData);
            this.fragment.postToJs(this.gson.toJson(appMessage));
        } catch (Exception e) {
            AppLog.warnWithStack(this.fragment.getLogTag(), e);
        }
    }
}
