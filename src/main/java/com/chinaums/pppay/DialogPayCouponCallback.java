/*
 * Handles the coupon query reply for DialogPayActivity. On a "0000" result with a present payer
 * count and list, it records the count on the activity. When both the count and the list are
 * non-empty, it also shows the coupon view and stores the list in BasicActivity.payerCoupons.
 * Other results are ignored, and timeouts and errors show a message dialog.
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

/**
 * Coupon query reply for DialogPayActivity; only the payer coupons are used, unlike
 * DialogInputPwdCouponCallback, which also keeps the second and third lists.
 */
final class DialogPayCouponCallback extends ResponseCallback {
    final DialogPayActivity activity;

    DialogPayCouponCallback(DialogPayActivity activity) {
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
            if (!PayUtil.isEmpty(infoResponse.payerCouponCount)
                    && coupon_infos_0018 != null) {
                // For example, a count of "3" with two coupons sets couponCount to 3 and shows the
                // view. A count of "0" sets it to 0 and leaves the view and stored list untouched.
                activity.couponCount = Integer.valueOf(infoResponse.payerCouponCount);
                if (activity.couponCount > 0 && coupon_infos_0018.size() > 0) {
                    activity.showCouponView();
                    BasicActivity.payerCoupons = coupon_infos_0018;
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
