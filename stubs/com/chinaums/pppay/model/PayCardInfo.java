package com.chinaums.pppay.model;

/**
 * Stand-in for the payment SDK's PayCardInfo (com.chinaums.pppay.model; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class PayCardInfo {
    public String accountNo;
    public String cardId;
    public String cardInfo;
    public String cardNum;
    public String cardSummary;
    public String cardType;
    public String mobile;
    public String mobileNo;
    public String ownerId;
    public String payOrderId;
    public String supportBankInfo;
    public String sysId;
    public String userCode;
    public String userId;
    public String userName;
    public String userPhone;
    public String userSysId;
    public String userToken;
    public String userType;
}
