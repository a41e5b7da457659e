package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetSnAndPasswordStatusAction (com.chinaums.pppay.net.action; the
 * SDK is not served by any registry). Only the members the code calls.
 */
public class GetSnAndPasswordStatusAction {
    public static class Response extends BaseResponse {
        public String bankCardNo;
        public String bankName;
        public String cardPhoneNum;
        public String dcType;
        public String orderAmt;
        public String orderId;
        public String orderState;
        public String passwordFlag;
        public String riskFlag;
        public String totalAmt;
    }
}
