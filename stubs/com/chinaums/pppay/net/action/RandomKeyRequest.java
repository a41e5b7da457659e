package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's RandomKeyRequest (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class RandomKeyRequest {
    public String clientKey;
    public String transCode;
}
