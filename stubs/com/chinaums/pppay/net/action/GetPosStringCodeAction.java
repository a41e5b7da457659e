package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.OrderStatusInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Stand-in for the payment SDK's GetPosStringCodeAction (com.chinaums.pppay.net.action; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class GetPosStringCodeAction {
    public static class Response extends BaseResponse {
        public String cardInfo;
        public String codeInfo;
        public OrderStatusInfo orderInfo;
        public String paySn;
        public String payTokenInvalidTime;
        public String respCode;
        public String respInfo;
        public String stringCode;
    }
}
