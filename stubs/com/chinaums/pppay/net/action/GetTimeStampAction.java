package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetTimeStampAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class GetTimeStampAction {
    public static class Response extends BaseResponse {
        public String authUrl;
        public String errorMessage;
        public String respInfo;
        public String timestamp;
    }
}
