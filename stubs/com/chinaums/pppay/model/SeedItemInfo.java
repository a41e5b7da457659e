package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's SeedItemInfo (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class SeedItemInfo {
    public String bankCode;
    public String bankName;
    public String cardNo;
    public String cardNum;
    public String cardType;
    public String display;
    public String expDate;
    public String obfuscatedId;
    public String payChannel;
    public String paymentMedium;
    public String requiredFactor;
    public String seed;
    public String seedKey;
    public String seedValue;
}
