package com.chinaums.pppay.unify;

/**
 * Stand-in for the payment SDK's unified pay listener (com.chinaums.pppay; the SDK is not served by
 * any registry): told the result code and the result information (a JSON object as text).
 */
public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
