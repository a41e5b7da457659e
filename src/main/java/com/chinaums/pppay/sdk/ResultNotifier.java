/*
 * Holds the application context and the PayResultCallback passed in from
 * PaymentSdkManager.setResultCallback; the code here only stores them.
 */
package com.chinaums.pppay.sdk;

import android.content.Context;

public class ResultNotifier implements ResultListener {

    private Context context;

    private PayResultCallback callback;

    public ResultNotifier(Context context) {
        this.context = context;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

}
