package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's VerifyCardAddAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class VerifyCardAddAction {
    public static class Response extends BaseResponse {
        public String bankCode;
        public String bankName;
        public DynamicBindCardConfigAction.Response bindConfig;
        public String cardAttributes;
        public String cardBoundChannel;
        public String cardType;
        public String cardTypeName;
        public String respCode;
    }
}
