/*
 * Retry action for a wrong password that clears the owner page's password input so the user can
 * type it again.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 重新输入密码
 */
final class ForgetPwdRetryCallback implements ActionCallback {

	final PayResultCallback owner;

	ForgetPwdRetryCallback(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		owner.activity.clearPasswordInput();		
	}
}
