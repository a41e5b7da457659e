package com.chinaums.pppay.transaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's request sender (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls. There is no payment server behind it: every request
 * is answered on the main thread with a failure, never with a reply.
 */
public final class TransactionSender {

    /** How long a request may take. */
    public enum Timeout {
        SLOW
    }

    private TransactionSender() {
    }

    public static void send(final Context context, Object request, Timeout timeout,
                            Class<? extends BaseResponse> responseType, final ResponseCallback callback) {
        callback.onStart(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(context, "9999", context.getResources().getString(R.string.pos_pay_status_1011), null);
            }
        });
    }
}
