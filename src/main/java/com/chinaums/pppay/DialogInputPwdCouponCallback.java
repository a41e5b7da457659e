/*
 * Handles the coupon query reply for DialogInputPwdActivity. On a "0000" result it stores up to
 * three coupon lists in BasicActivity statics. The payer list also sets the activity's coupon
 * count and shows its coupon view. Timeouts and errors only show a message, and a non-success
 * result does nothing.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.net.action.GetCouponInfoAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class DialogInputPwdCouponCallback extends ResponseCallback{
    final DialogInputPwdActivity activity;
    DialogInputPwdCouponCallback(DialogInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectTimeout(Context context) {
        // 连接超时
        String msg = context.getResources().getString(StringResources.connect_timeout);
        DialogUtil.showMessage(context, msg);
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        GetCouponInfoAction.Response infoResponse = (GetCouponInfoAction.Response) response;
        if (!TextUtils.isEmpty(infoResponse.resultCode) && infoResponse.resultCode.equals("0000")) {
            ArrayList<CouponInfo> coupon_infos_0018 = infoResponse.payerCoupons;
            ArrayList<CouponInfo> secondCouponInfos = infoResponse.secondCoupons;
            ArrayList<CouponInfo> thirdCouponInfos = infoResponse.thirdCoupons;
            // Each list is kept only when its count string is present, parses above zero and the
            // list itself is non-empty. A count of "0" or an empty list leaves the previous static
            // value in place. The count must be a decimal integer, since Integer.valueOf throws
            // otherwise.
            if (!PayUtil.isEmpty(infoResponse.payerCouponCount)
                    && coupon_infos_0018 != null) {
                // couponCount is set from the reply even when it is zero, but the view and the
                // static list change only for a positive count.
                activity.couponCount = Integer.valueOf(infoResponse.payerCouponCount);
                if (activity.couponCount > 0 && coupon_infos_0018.size() > 0) {
                    activity.showCouponView();
                    BasicActivity.payerCoupons = coupon_infos_0018;
                }
            }
            if (!PayUtil.isEmpty(infoResponse.secondCouponCount)
                    && secondCouponInfos != null) {
                if (Integer.valueOf(infoResponse.secondCouponCount) > 0
                        && secondCouponInfos.size() > 0) {
                    BasicActivity.secondCoupons = secondCouponInfos;
                }
            }
            if (!PayUtil.isEmpty(infoResponse.thirdCouponCount)
                    && thirdCouponInfos != null) {
                if (Integer.valueOf(infoResponse.thirdCouponCount) > 0
                        && thirdCouponInfos.size() > 0) {
                    BasicActivity.thirdCoupons = thirdCouponInfos;
                }
            }
        }
    }

    @Override
    public void onError(Context context, String code, String msg,
                        BaseResponse response) {
        DialogUtil.showMessage(context, msg);
    }
}
