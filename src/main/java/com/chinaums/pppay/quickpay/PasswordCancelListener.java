/*
 * Dialog cancel listener that treats cancelling the dialog as cancelling the payment, passing the
 * page to the static cancelPay.
 */
package com.chinaums.pppay.quickpay;

import android.content.DialogInterface;

final class PasswordCancelListener implements DialogInterface.OnCancelListener {
	/**快捷支付密码输入页面*/
	final QuickPayInputPasswordActivity activity;
	
	PasswordCancelListener (QuickPayInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		QuickPayInputPasswordActivity.cancelPay(activity);
	}
}
