package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's BankInfo (com.chinaums.pppay.model; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class BankInfo {
    public String bankName;
}
