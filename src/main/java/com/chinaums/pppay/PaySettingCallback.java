/*
 * Callback for the free-password threshold query of PaySettingActivity. A "0000" response updates
 * the activity's threshold when the server sends one and then displays the value. It warns when a
 * non-blank threshold is not one of the accepted amounts. Other response codes do nothing, while
 * timeouts and failures show a message dialog.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetUserFreePasswordThreshold;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class PaySettingCallback extends ResponseCallback {
    final PaySettingActivity activity;

	PaySettingCallback(PaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout(Context context) {
		DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		GetUserFreePasswordThreshold.Response respData = (GetUserFreePasswordThreshold.Response) response;
		if (!TextUtils.isEmpty(respData.respCode) && respData.respCode.equals("0000")) {
			// An empty threshold keeps the previous value, and that value is still displayed
			// below.
			if (!PayUtil.isEmpty(respData.threshold)) {
				this.activity.threshold = respData.threshold;
			}

			this.activity.showThreshold(this.activity.threshold);
			// Accepted values are exactly the strings "10000", "20000", "30000" and "50000"; e.g.
			// "40000" or "10000.00" triggers the warning, while a blank value does not.
			if (!PayUtil.isBlank(this.activity.threshold) && !"10000".equals(this.activity.threshold) && !"20000".equals(this.activity.threshold)
					&& !"30000".equals(this.activity.threshold) && !"50000".equals(this.activity.threshold)) {
				DialogUtil.showMessage(context, "查询小额免密支付设置,获取数据异常!");
			}
		}

	}

	@Override
	public final void onFailure(Context context, String respCode, String respMsg, BaseResponse respData) {
		DialogUtil.showMessage(context, respMsg);
	}
}
