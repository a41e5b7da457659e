/*
 * Runs after a random key is fetched during password submission. It stores the key id on the page
 * and encrypts the keypad input with the random value and that key id. It then starts the quick
 * pay request.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

/**
 * 获取随机秘钥的回调
 */
final class RandomKeyCallback extends ResponseCallback {
	/**快捷支付密码输入页面*/
	final QuickPayInputPasswordActivity activity;

	/**
	 * 构造器
	 * @param activity
	 */
	RandomKeyCallback(QuickPayInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout(final Context context) {
		DialogUtil.showTip(context,
				context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public void onSuccess(final Context context,
			final BaseResponse baseResponse) {
		
		GetRandomKeyAction.Response response = (GetRandomKeyAction.Response) baseResponse;
		
		activity.keyId = response.keyId;
		String random = response.random;
		// keyId is assigned first because getEncryptedValue reads it from the page as well as the
		// page keeping it.
		activity.encryptedPassword = activity.passwordInput.getEncryptedValue(random, activity.keyId);
		
		QuickPayInputPasswordActivity.requestQuickPay(activity);
	}

	@Override
	public void onError(final Context context, final String errorCode,
			final String errorMsg, final BaseResponse baseResponse) {
		// Only the message is shown; no pay request follows, so the payment stops here.
		DialogUtil.showTip(context, errorMsg);
	}
}
