package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.BankInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetSupportCardAction (com.chinaums.pppay.net.action; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class GetSupportCardAction {
    public static class BankListResponse extends BaseResponse {
        public ArrayList<BankInfo> bankList;
        public String errCode;
        public String errInfo;
        public ArrayList<BankInfo> extraBankList;
    }
}
