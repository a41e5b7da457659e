package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's RemoveBindCardAndUpdateAction (com.chinaums.pppay.net.action; the
 * SDK is not served by any registry). Only the members the code calls.
 */
public class RemoveBindCardAndUpdateAction {
    public static class Response extends BaseResponse {
        public String code;
        public String extra;
        public String message;
        public String respCode;
        public String respMsg;
        public String seedExtraInfo;
        public ArrayList<SeedItemInfo> seedItemList;
        public ArrayList<SeedItemInfo> seedItems;
    }
}
