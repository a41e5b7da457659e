/*
 * Declares a plain reply holder whose public fields are never assigned here and start as null.
 */
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's RegisterVerifyTokenAction (com.chinaums.pppay.net.action; the SDK
 * is not served by any registry). Only the members the code calls.
 */
public class RegisterVerifyTokenAction {
    public static class Response extends BaseResponse {
        public AccountInfo accountInfo;
        public String discountAmount;
        public String dynamicKey;
        public String paidAmount;
        public String paramCode;
        public String payableAmount;
        public PayCardInfo payCard;
        public String payOrderId;
        public String paySn;
        public String payToken;
        public String payTokenEndDate;
        public String payTokenInvalidTime;
        public String respCode;
        public String respMsg;
        public ArrayList<SeedItemInfo> seedList;
        public String token;
        public String tradeStatus;
        public String userId;
    }
}
