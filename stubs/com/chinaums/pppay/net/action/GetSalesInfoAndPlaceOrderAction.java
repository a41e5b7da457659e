package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetSalesInfoAndPlaceOrderAction (com.chinaums.pppay.net.action;
 * the SDK is not served by any registry). Only the members the code calls.
 */
public class GetSalesInfoAndPlaceOrderAction {
    public static class Response extends BaseResponse {
        public String orderId;
        public String respCode;
        public String salesCode;
        public String salesDetail;
        public String salesName;
    }
}
