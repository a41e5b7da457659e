package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's OrderStatusInfo (com.chinaums.pppay.model; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class OrderStatusInfo {
    public String bankName;
    public String orderAmt;
    public String orderId;
    public String orderState;
    public String totalAmt;
}
