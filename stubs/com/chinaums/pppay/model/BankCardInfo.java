package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's BankCardInfo (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class BankCardInfo {
    public String bankName;
    public String cardNo;
    public String cardType;
    public String payType;
}
