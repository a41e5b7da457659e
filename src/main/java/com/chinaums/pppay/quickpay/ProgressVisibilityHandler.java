package com.chinaums.pppay.quickpay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class ProgressVisibilityHandler extends Handler {
	/**快捷支付密码输入页面*/
	final  QuickPayInputPasswordActivity activity;
	
	/**
	 * 构造器
	 * @param activity
	 */
	ProgressVisibilityHandler (QuickPayInputPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		
		// 接收message信息
		if (1 == msg.what) {
			
			View pro = (View) msg.obj;
			// 0 is View.VISIBLE and 4 is View.INVISIBLE, so the box keeps its layout space when
			// hidden.
			pro.setVisibility(0);
			VdsAgent.onSetViewVisibility(pro, 0);
		} else if (2 == msg.what) {
			
			View pro = (View) msg.obj;
			pro.setVisibility(4);
			VdsAgent.onSetViewVisibility(pro, 4);
		}
	}
}
