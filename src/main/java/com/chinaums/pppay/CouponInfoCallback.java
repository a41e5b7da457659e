/*
 * Fills SelectCouponActivity's available and unavailable coupon lists from a coupon info reply,
 * then calls its access$2800 method. Timeouts and failures only show a message.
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

final class CouponInfoCallback extends ResponseCallback {
    final SelectCouponActivity couponActivity;

    CouponInfoCallback(SelectCouponActivity couponActivity) {
        this.couponActivity = couponActivity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringIds.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetCouponInfoAction.Response couponResponse = (GetCouponInfoAction.Response) response;
        // Replies with a result code other than "0000" are dropped with no message and without
        // calling access$2800.
        if (!TextUtils.isEmpty(couponResponse.resultCode) && couponResponse.resultCode.equals("0000")) {
            ArrayList<CouponInfo> availableCoupons = couponResponse.availableCoupons;
            // Each list is taken only when its count string is not blank, parses above zero and
            // the list itself is non-empty; otherwise the activity keeps its previous list. For
            // example, a count of "0" with three coupons keeps the old list, and a non-numeric
            // count makes Integer.valueOf throw NumberFormatException.
            if (!PayUtil.isBlank(couponResponse.availableCount) && availableCoupons != null
                    && Integer.valueOf(couponResponse.availableCount) > 0 && availableCoupons.size() > 0) {
                this.couponActivity.availableCoupons = availableCoupons;
            }

            ArrayList<CouponInfo> unavailableCoupons = couponResponse.unavailableCoupons;
            if (!PayUtil.isBlank(couponResponse.unavailableCount) && unavailableCoupons != null
                    && Integer.valueOf(couponResponse.unavailableCount) > 0 && unavailableCoupons.size() > 0) {
                this.couponActivity.unavailableCoupons = unavailableCoupons;
            }

            SelectCouponActivity.access$2800(this.couponActivity);
        }

    }

    @Override
    public final void onFailure(Context context, String errCode, String errInfo, BaseResponse response) {
        DialogUtil.showMessage(context, errInfo);
    }
}
