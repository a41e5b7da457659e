package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.OrderStatusInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetPosStringCodePayStatusAction (com.chinaums.pppay.net.action;
 * the SDK is not served by any registry). Only the members the code calls.
 */
public class GetPosStringCodePayStatusAction {
    public static class Response extends BaseResponse {
        public String errorMsg;
        public OrderStatusInfo orderInfo;
        public String respCode;
        public String respInfo;
    }
}
