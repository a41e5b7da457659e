/*
 * Reply holder whose counts are Strings beside their lists; no field is set here, so all start
 * null.
 */
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.net.base.BaseResponse;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's GetCouponInfoAction (com.chinaums.pppay.net.action; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class GetCouponInfoAction {
    public static class Response extends BaseResponse {
        public String availableCount;
        public ArrayList<CouponInfo> availableCoupons;
        public String disabledCouponCount;
        public ArrayList<CouponInfo> disabledCouponList;
        public String enabledCouponCount;
        public ArrayList<CouponInfo> enabledCouponList;
        public String microCouponCount;
        public ArrayList<CouponInfo> microCouponList;
        public String payerCouponCount;
        public ArrayList<CouponInfo> payerCoupons;
        public String responseCode;
        public String resultCode;
        public String secondCouponCount;
        public ArrayList<CouponInfo> secondCoupons;
        public String thirdCouponCount;
        public ArrayList<CouponInfo> thirdCoupons;
        public String unavailableCount;
        public ArrayList<CouponInfo> unavailableCoupons;
    }
}
