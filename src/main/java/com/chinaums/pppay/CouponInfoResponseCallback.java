/*
 * Updates the coupon state of DisplayViewPayActivity from a coupon query. A successful response
 * replaces or empties three static coupon lists on BasicActivity (micro, enabled and disabled). It
 * then shows or hides the coupon count, based on the micro list alone, and calls refreshPayInfo so
 * the pay screen is rebuilt from the new lists. Timeouts and errors only show a message dialog.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.net.action.GetCouponInfoAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

/**
 * Process callback of inquiring coupon information.
 */
final class CouponInfoResponseCallback extends ResponseCallback {
    private final DisplayViewPayActivity activity;

    CouponInfoResponseCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        // Uses the connect_timeout string, since a timeout brings no response text to show.
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse base) {
        GetCouponInfoAction.Response response = (GetCouponInfoAction.Response) base;
        // An empty code, or any code other than "0000", leaves the lists and views as they were.
        if (!TextUtils.isEmpty(response.responseCode)) {
            if (response.responseCode.equals("0000")) {

                ArrayList<CouponInfo> enableMicroCouponInfoList =
                        response.microCouponList;
                // Each list is taken from the response only when its count string is non-empty and
                // the list is non-null. Otherwise the current static list is cleared in place,
                // which also empties it for anyone holding that same list object.
                if (PayUtil.isNullOrEmpty(response.microCouponCount) == false && enableMicroCouponInfoList !=
                        null) {
                    BasicActivity.microCoupons = enableMicroCouponInfoList;
                } else {
                    BasicActivity.microCoupons.clear();
                }

                ArrayList<CouponInfo> enabledCouponInfoList =
                        response.enabledCouponList;
                if (PayUtil.isNullOrEmpty(response.enabledCouponCount) == false && enabledCouponInfoList !=
                        null) {
                    BasicActivity.enabledCoupons = enabledCouponInfoList;
                } else {
                    BasicActivity.enabledCoupons.clear();
                }

                ArrayList<CouponInfo> disabledCouponInfoList =
                        response.disabledCouponList;
                if (PayUtil.isNullOrEmpty(response.disabledCouponCount) == false && disabledCouponInfoList !=
                        null) {
                    BasicActivity.disabledCoupons = disabledCouponInfoList;
                } else {
                    BasicActivity.disabledCoupons.clear();
                }

                // Example: three micro coupons make the count view visible with format_num_coupon
                // filled with 3. Zero hides both views but keeps their layout space, because
                // INVISIBLE is used rather than GONE.
                if (BasicActivity.microCoupons != null && BasicActivity.microCoupons
                        .size() > 0) {
                    activity.couponCountView.setVisibility(View.VISIBLE);
                    // The VdsAgent call follows the visibility change on the count view so that
                    // the hook receives the new state.
                    VdsAgent.onSetViewVisibility(activity.couponCountView, View.VISIBLE);
                    activity.couponIndicator.setVisibility(View.VISIBLE);
                    activity.couponCountView.setText(String.format(activity.getResources()
                            .getString(StringRes.format_num_coupon), BasicActivity.microCoupons.size()));
                } else {
                    activity.couponCountView.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(activity.couponCountView, View.INVISIBLE);
                    activity.couponIndicator.setVisibility(View.INVISIBLE);
                }

                // Runs after all three lists are settled, so refreshPayInfo reads the updated
                // values.
                activity.refreshPayInfo();
            }
        }
    }

    @Override
    public void onError(Context context, String code, String desc, BaseResponse response) {
        DialogUtil.showMessage(context, desc);
    }
}
