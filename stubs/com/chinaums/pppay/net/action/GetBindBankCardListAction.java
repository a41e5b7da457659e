package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetBindBankCardListAction (com.chinaums.pppay.net.action; the SDK
 * is not served by any registry). Only the members the code calls.
 */
public class GetBindBankCardListAction {
    public static class Response extends BaseResponse {
        public AccountInfo accountInfo;
        public ArrayList<SeedItemInfo> cardList;
        public String defaultCardId;
        public String errMsg;
        public String respCode;
        public String respMsg;
        public String statusFlag;
    }
}
