package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.CouponInfo2;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetSalesInfoForQuickPayAction (com.chinaums.pppay.net.action; the
 * SDK is not served by any registry). Only the members the code calls.
 */
public class GetSalesInfoForQuickPayAction {
    public static class Response extends BaseResponse {
        public String errMsg;
        public String respCode;
        public ArrayList<CouponInfo2> salesInfoList;
    }
}
