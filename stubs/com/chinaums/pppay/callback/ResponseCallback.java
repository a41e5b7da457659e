package com.chinaums.pppay.callback;

import android.content.Context;

import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's reply callback of its network requests (com.chinaums.pppay; the
 * SDK is not served by any registry). Only the members the code calls.
 * <p>
 * The code names each of the four events in two ways (onStart/onRequestStart,
 * onSuccess/onResponse, onError/onFailure, onTimeout/onConnectTimeout). The first name of each pair
 * is the one a sender calls; it hands on to the second, so a subclass may override either. Failures
 * and timeouts show a message unless a subclass handles them.
 */
public abstract class ResponseCallback {
    public void onStart(Context context) {
        onRequestStart(context);
    }

    public void onRequestStart(Context context) {
    }

    public void onSuccess(Context context, BaseResponse response) {
        onResponse(context, response);
    }

    public void onResponse(Context context, BaseResponse response) {
    }

    public void onError(Context context, String code, String message, BaseResponse response) {
        onFailure(context, code, message, response);
    }

    public void onFailure(Context context, String code, String message, BaseResponse response) {
        DialogUtil.showMessage(context, message);
    }

    public void onTimeout(Context context) {
        onConnectTimeout(context);
    }

    public void onConnectTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));
    }
}
