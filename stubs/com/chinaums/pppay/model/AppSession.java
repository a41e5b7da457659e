package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's AppSession (com.chinaums.pppay.model; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class AppSession {
    public static String accountNo;
    public static String bankCardInfo;
    public static String cardSeed;
    public static String cardSummary;
    public static String cardType;
    public static String mobile;
    public static String mobileNo;
    public static String payOrderId;
    public static String seedData;
    public static String sysId;
    public static String userCode;
    public static String userId;
    public static String userName;
    public static String userPhone;
    public static String userSysId;
    public static String userToken;
    public static String userType;
    public static String usrsysId;
}
