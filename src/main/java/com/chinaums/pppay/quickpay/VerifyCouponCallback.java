/*
 * Applies a coupon check result to the quick pay dialog page. A 0000 response that carries a
 * coupon number, a coupon amount and a real pay amount replaces the page's values, and any 0000
 * response refreshes the coupon display. Timeouts show a tip only when the page's showTimeoutTip
 * flag is set, and errors show the server message.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.VerifyCouponAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

/**
 * 优惠券时的回调
 */
final class VerifyCouponCallback extends ResponseCallback {

	/**快捷支付对话框页面*/
	final DialogQuickPayActivity activity;

	/**
	 * 构造器
	 * @param activity
	 */
	VerifyCouponCallback(DialogQuickPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout(final Context context) {

		if (activity.showTimeoutTip) {
			DialogUtil.showTip(context,
					context.getResources().getString(StringRes.connect_timeout));
		}
	}

	@Override
	public void onSuccess(final Context context,
			final BaseResponse baseResponse) {
		VerifyCouponAction.Response response = (VerifyCouponAction.Response) baseResponse;
		if (!TextUtils.isEmpty(response.respCode) && response.respCode.equals("0000")) {
			// All three must be non-empty; if any is missing, none is copied and the page keeps
			// its earlier values, but the display is still refreshed.
			if (!PayUtil.isEmpty(response.couponNo)
					&& !PayUtil.isEmpty(response.couponAmount)
					&& !PayUtil.isEmpty(response.realPayAmount)) {
				activity.couponNo = response.couponNo;
				activity.couponAmount = response.couponAmount;
				activity.realPayAmount = response.realPayAmount;
			}
			DialogQuickPayActivity.updateCouponInfo(activity);
		}
	}

	@Override
	public void onError(final Context context, final String errorCode,
			final String errorMsg, final BaseResponse baseResponse) {

		DialogUtil.showTip(context, errorMsg);
	}

}
