package com.chinaums.pppay.quickpay.service;

import android.os.Bundle;

/**
 * Stand-in for the payment SDK's pay result listener (com.chinaums.pppay; the SDK is not served by
 * any registry). The result bundle carries resultStatus and resultInfo.
 */
public interface PayResultListener {
    void onResult(Bundle data);
}
