package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetRandomKeyAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class GetRandomKeyAction {
    public static class Response extends BaseResponse {
        public String encryptFactor;
        public String keyId;
        public String publicKey;
        public String random;
        public String randomKey;
        public String randomKeyInfo;
    }
}
