/*
 * Forgotten-password action that opens AddCardActivity from the owner's password page, with a
 * pageFrom extra set to forgetPwd.
 */
package com.chinaums.pppay.quickpay;

import android.content.Intent;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 忘记密码
 */
final class ForgetPwdCallback implements ActionCallback {

	final PayResultCallback owner;

	ForgetPwdCallback(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {

		// The intent is built on the application context but started by the activity, so no
		// new-task flag is needed.
		Intent intent = new Intent(owner.activity.getApplicationContext(),
				AddCardActivity.class);
		intent.putExtra("pageFrom", "forgetPwd");
		owner.activity.startActivity(intent);
	}
}
