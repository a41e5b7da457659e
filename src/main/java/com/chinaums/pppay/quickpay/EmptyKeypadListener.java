/*
 * Keypad listener that ignores every keypad event: show, hide, key down and key up all have empty
 * bodies, and the page is only stored.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.securitykeypad.KeypadListener;

final class EmptyKeypadListener  implements KeypadListener{
	/**快捷支付密码输入页面*/
	final  QuickPayInputPasswordActivity activity;
	
	/**
	 * 构造器
	 * @param activity
	 */
	EmptyKeypadListener (QuickPayInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeypadShow() {
	}

	@Override
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onKeypadHide() {
	}

	@Override
	public void onKeyUp(int keyCode) {
	}
}
