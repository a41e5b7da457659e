package com.chinaums.pppay.unify;

/**
 * Stand-in for the payment SDK's unified pay request (com.chinaums.pppay; the SDK is not served by
 * any registry): the pay channel and its data.
 */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
