package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetStrCodeAndTokenAction (com.chinaums.pppay.net.action; the SDK
 * is not served by any registry). Only the members the code calls.
 */
public class GetStrCodeAndTokenAction {
    public static class Response extends BaseResponse {
        public String paramCodeStatus;
        public String payOrderId;
        public String paySn;
        public String payToken;
        public String payTokenInvalidTime;
        public String respCode;
        public String responseCode;
        public ArrayList<SeedItemInfo> seedItems;
        public String seedKey;
        public String seedListTag;
        public String strCode;
        public String strCodeExtra;
        public String token;
    }
}
