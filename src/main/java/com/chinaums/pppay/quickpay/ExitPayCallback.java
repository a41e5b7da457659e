/*
 * Action callback that ends the whole quick pay flow by calling exitQuickPay on the PayManager
 * singleton when the action fires.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 退出整个快捷支付
 */
final class ExitPayCallback implements ActionCallback {

	final PayResultCallback owner;

	ExitPayCallback(PayResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAction() {
		PayManager.getInstance().exitQuickPay();		
	}
}
