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

    PayResultCallback(ChooseCourseJsBridge paramChooseCourseJsBridge, CallBackFunction paramJsResponseCallback) {
        this.bridge = paramChooseCourseJsBridge;
        this.callback = paramJsResponseCallback;
    }

    @Override
    public void onResult(String paramString1, String paramString2) {
        try {
            ChooseCourseAppData localChooseCourseAppData = new ChooseCourseAppData();
            localChooseCourseAppData.setResultCode(paramString1);
            localChooseCourseAppData.setResultInfo(new Gson().fromJson(paramString2, JsonObject.class));
            if (this.callback != null) {
                this.callback.onCallBack(new Gson().toJson(localChooseCourseAppData));
            }
        } catch (Exception e) {
            AppLog.warnWithStack("TabChooseCourseFragment", e);
        }
    }
}
