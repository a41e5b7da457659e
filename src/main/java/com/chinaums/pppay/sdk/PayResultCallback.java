/*
 * Receives a payment status code, such as "1003" or "9999", with its text.
 */
package com.chinaums.pppay.sdk;

public interface PayResultCallback {

    void onResult(String resultStatus, String resultInfo);

}
