package com.chinaums.pppay.callback;

import android.content.Context;

/**
 * Stand-in for the payment SDK's request callback that is also told when its request is closed
 * (com.chinaums.pppay; the SDK is not served by any registry). Only the members the code calls.
 */
public abstract class RequestCallback extends ResponseCallback {
    public void onClose(Context context) {
    }
}
