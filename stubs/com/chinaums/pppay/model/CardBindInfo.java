package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's CardBindInfo (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class CardBindInfo {
    public String accountId;
    public String accountToken;
    public String bankCode;
    public String bankName;
    public String cardNum;
    public String cardNumber;
    public String cardType;
    public String mobile;
    public String obfuscatedId;
    public String paymentMedium;
    public String paymentType;
    public String seed;
}
