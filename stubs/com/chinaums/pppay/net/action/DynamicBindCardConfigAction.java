package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's DynamicBindCardConfigAction (com.chinaums.pppay.net.action; the
 * SDK is not served by any registry). Only the members the code calls.
 */
public class DynamicBindCardConfigAction {
    public static class Response extends BaseResponse {
        public String bankCardPin;
        public String bankCode;
        public String cardExpire;
        public String cardPhone;
        public String certNo;
        public String cvn2;
        public String errInfo;
        public String respCode;
    }
}
