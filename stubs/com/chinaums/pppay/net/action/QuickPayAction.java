package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's QuickPayAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class QuickPayAction {
    public static class Response extends BaseResponse {
        public String errCode;
        public String errorCode;
        public String respCode;
    }
}
