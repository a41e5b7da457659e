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
			// The box is hidden as INVISIBLE, so it keeps its layout space.
			pro.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(pro, View.VISIBLE);
		} else if (2 == msg.what) {
			
			View pro = (View) msg.obj;
			pro.setVisibility(View.INVISIBLE);
			VdsAgent.onSetViewVisibility(pro, View.INVISIBLE);
		}
	}
}
