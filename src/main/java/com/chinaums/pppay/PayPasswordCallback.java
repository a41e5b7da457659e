/*
 * Response callback for the password upload started from DisplayViewPayActivity. On success it
 * restarts status polling with message 4 and closes the password dialog if it is showing. When the
 * response flags a wrong password, it also shows a toast and calls access$3400. Failures with two
 * specific codes get the same toast and call, and other failures are ignored.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.widget.Toast;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.UploadPasswordAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.growingio.android.sdk.autoburry.VdsAgent;

final class PayPasswordCallback extends ResponseCallback {
	final DisplayViewPayActivity activity;

	PayPasswordCallback(DisplayViewPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout(Context context) {
		super.onTimeout(context);
	}

	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		UploadPasswordAction.Response respData = (UploadPasswordAction.Response) response;
		// Posted before any check, so polling resumes even when the password was rejected.
		this.activity.handler.sendEmptyMessage(4);
		if (this.activity.passwordDialog != null && this.activity.passwordDialog.isShowing()) {
			this.activity.passwordDialog.dismiss();
		}

		if (respData.isPasswordError()) {
			Toast toast = Toast.makeText(activity, "密码输入错误了", Toast.LENGTH_LONG);
			toast.show();
			VdsAgent.showToast(toast);
			DisplayViewPayActivity.access$3400(activity);
		}

	}

	@Override
	public final void onFailure(Context context, String errCode, String errMsg, BaseResponse response) {
		// Only these two codes are handled; any other code is ignored without a message, and a
		// null errCode would throw here.
		if(errCode.equals("11111111") || errCode.equals("0001")) {
			Toast toast = Toast.makeText(activity, errMsg, Toast.LENGTH_LONG);
			toast.show();
			VdsAgent.showToast(toast);
			DisplayViewPayActivity.access$3400(activity);
		}

	}
}
