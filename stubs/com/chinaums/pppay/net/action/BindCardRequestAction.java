/*
 * Only a holder of public reply fields; nothing here sets them, so each stays null until other
 * code assigns it.
 */
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's BindCardRequestAction (com.chinaums.pppay.net.action; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class BindCardRequestAction {
    public static class Response extends BaseResponse {
        public AccountInfo accountInfo;
        public String actualAmount;
        public String cardFlag;
        public String discountAmount;
        public String errCode;
        public String errInfo;
        public String extraInfo;
        public String originalAmount;
        public PayCardInfo payCardInfo;
        public String payOrderId;
        public String payResultCode;
        public String paySn;
        public String payToken;
        public String payTokenEndDate;
        public String payTokenInvalidTime;
        public String respCode;
        public String respMsg;
        public ArrayList<SeedItemInfo> seedItems;
        public ArrayList<SeedItemInfo> seedList;
        public String userToken;
    }
}
