/*
 * Declares only ResponseToken, a plain holder of public fields that nothing in this file sets, so
 * each starts as null.
 */
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's TokenLoginAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class TokenLoginAction {
    public static class ResponseToken extends BaseResponse {
        public String accessToken;
        public AccountInfo accountInfo;
        public String authToken;
        public String cardInfo;
        public ArrayList<SeedItemInfo> cardList;
        public String cardNo;
        public String cardNumber;
        public String certNo;
        public String errorMessage;
        public String extra;
        public String loginName;
        public String payConfig;
        public String remark;
        public String respCode;
        public String respInfo;
        public String respMsg;
        public ArrayList<SeedItemInfo> seedItems;
        public String sessionId;
        public String sign;
        public String statusCode;
        public String subSessionId;
        public String sysId;
        public String userId;
        public PayCardInfo userInfo;
        public String userName;
    }
}
