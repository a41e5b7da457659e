package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's UploadPasswordAction (com.chinaums.pppay.net.action; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class UploadPasswordAction {
    public static class Response extends BaseResponse {
        public String respCode;
        public String respMsg;

        public String getRespMsg() {
            return respMsg;
        }

        /** Any code but "0000" is an error. */
        public boolean hasError() {
            return !"0000".equals(respCode);
        }

        public boolean isPasswordError() {
            return false;
        }
    }
}
