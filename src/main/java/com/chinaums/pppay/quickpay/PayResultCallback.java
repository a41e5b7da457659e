/*
 * Handles the quick pay response for the password page. A respCode of 0000 runs the page's success
 * handling. The result then either goes through PayResultBridge for a scan-code payment, or is
 * returned to the caller before the page exits. Errors show a tip, except transport code 8029,
 * which gets a one-button dialog that exits quick pay, and errCode 99101, a wrong password, which
 * offers re-entry or recovery.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.SetPasswordActivity;
import com.chinaums.pppay.VerifySmsCodeActivity;
import com.chinaums.pppay.ColorResources;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.QuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class PayResultCallback extends ResponseCallback {
	/**快捷支付密码输入页面*/
	final QuickPayInputPasswordActivity activity;
	
	PayResultCallback (QuickPayInputPasswordActivity activity) {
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
		QuickPayAction.Response response = (QuickPayAction.Response) baseResponse;
		if ("0000".equals(response.respCode)) {
			QuickPayInputPasswordActivity.handlePaySuccess(activity);
			
			// The static isScanCodePay flag picks the reply path, and the two paths use different
			// keys: errCode/errInfo versus resultStatus/resultInfo.
			if (ScanCodePayActivity.isScanCodePay) {
				Bundle result = new Bundle();
				result.putString("errCode", "0000");
				result.putString("errInfo", activity.getResources()
						.getString(StringRes.param_success));

				// If sendResult throws RemoteException, the navigation and finish below are
				// skipped and the trace is only printed.
				try {
					PayResultBridge.sendResult(result);
					
					// When the page was reached from SetPasswordActivity or VerifySmsCodeActivity,
					// AddCardActivity is brought back with CLEAR_TOP and isFinishCurPage before
					// this page finishes.
					if(!PayUtil.isEmpty(activity.sourcePageName)){
						if(SetPasswordActivity.class.getSimpleName().equals(
								activity.sourcePageName)
								|| VerifySmsCodeActivity.class.getSimpleName().equals(
										activity.sourcePageName)) {
							Intent intent = new Intent(activity,
									AddCardActivity.class);
							intent.putExtra("isFinishCurPage", true);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
							activity.startActivity(intent);
						}
					} 					
					activity.finish();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				Bundle result = new Bundle();
				result.putString("resultStatus", "0000");
				result.putString("resultInfo",
						activity.getResources().getString(
								StringRes.param_success));

				QuickPayInputPasswordActivity.returnPayResult(activity, result);
				activity.exitPage();
			}
		} else {
			// A success callback that does not carry 0000 shows the raw respCode as the tip.
			DialogUtil.showTip(context, response.respCode);
		}
	}

	@Override
	public void onError(final Context context, final String errorCode,
			final String errorMsg, final BaseResponse baseResponse) {
		QuickPayAction.Response response = (QuickPayAction.Response) baseResponse;
		// Without a server errCode the transport errorCode decides; it is trimmed, so " 8029" also
		// matches.
		if (response == null || PayUtil.isEmpty(response.errCode)) {
			if (errorCode != null && errorCode.trim().equals("8029")) {
				PayUtil.showOneButtonDialog(
						activity,
						errorMsg,
						activity.getResources().getString(
								StringRes.confirm),
						Gravity.CENTER, 0.0F, false, new ExitPayCallback(this));
			} else {
				DialogUtil.showTip(context, errorCode + ";" + errorMsg);
			}
		} else {
			// 当是密码错误的时候
			if ("99101".equals(response.errCode.trim())) {
				PayUtil.showTwoButtonDialog(activity, errorMsg,
						activity.getResources().getString(StringRes.re_input),
						activity.getResources().getString(StringRes.forget_pwd),
						activity.getResources().getColor(ColorResources.bg_red),
						activity.getResources().getColor(ColorResources.color_blue_light_3295E8),
						Gravity.CENTER, 30, false,
						new ForgetPwdRetryCallback(this), new ForgetPwdCallback(
								this));
			} else {
				DialogUtil.showTip(context, response.errCode + ";" + errorMsg);
			}
		}

	}
}
