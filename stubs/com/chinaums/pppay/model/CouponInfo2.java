package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's CouponInfo2 (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class CouponInfo2 {
    public String discountAmount;
    public String key;
}
