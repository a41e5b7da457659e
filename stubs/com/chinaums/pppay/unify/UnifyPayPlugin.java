package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's unified pay entry (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls. There is no payment channel behind it: every
 * request is answered on the main thread with the failure code "2003" (the order was not paid).
 */
public class UnifyPayPlugin {

    private static UnifyPayPlugin instance;

    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(final UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject info = new JSONObject();
                try {
                    info.put("payChannel", request.payChannel);
                    info.put("resultMsg", "订单支付失败");
                } catch (JSONException e) {
                    // the keys are plain strings, so this does not happen
                }
                target.onResult("2003", info.toString());
            }
        });
    }
}
