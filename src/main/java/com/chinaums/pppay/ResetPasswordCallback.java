/*
 * Any reply delivered to onSuccess is treated as a successful reset, with no result-code check. It
 * shows the success message, sets IdentityVerifyActivity.isPasswordReset, returns to
 * AddCardActivity and finishes SetPasswordActivity. Timeouts and errors only show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

/**
 * 重置支付密码回调
 */
final class ResetPasswordCallback extends ResponseCallback {  // 重置支付密码回调
	final SetPasswordActivity activity;

    ResetPasswordCallback(SetPasswordActivity activity) {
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
		String msg = activity.getResources().getString(StringResources.ppplugin_resetpaypwd_ok);
		DialogUtil.showMessage(context, msg);
		IdentityVerifyActivity.isPasswordReset = true;
		Intent nextIntent = new Intent(activity, AddCardActivity.class);
		nextIntent.putExtra("isFinishCurPage", true);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing AddCardActivity to the front and closes the
		// activities above it; isFinishCurPage is passed along with it.
		nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(nextIntent);
		activity.finish();
	}

	@Override
	public void onError(Context context, String code, String msg,
			BaseResponse response) {
		DialogUtil.showMessage(context, msg);
	}


}
