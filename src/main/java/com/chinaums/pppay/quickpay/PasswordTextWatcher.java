/*
 * Keeps six password boxes in step with the length of the password text. beforeTextChanged saves
 * the old length and onTextChanged the new one, then shows or hides the box at the changed
 * position through the page's visibilityHandler; clearing the text hides all six at once.
 * passwordBoxes must hold at least six TextViews.
 */
package com.chinaums.pppay.quickpay;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

/**
 * 监听器，用于监听密码输入
 * 文本框输入改变后执行
 */
final class PasswordTextWatcher implements TextWatcher {
	/*储存密码框*/
	final ArrayList passwordBoxes;
	/*快捷支付密码输入页面   */
	final QuickPayInputPasswordActivity activity;
	/*当前文本长度*/
	int currentLength;
	/*之前文本长度*/
	int previousLength;

	/**
	 * 构造器
	 * @param activity
	 * @param passwordBoxes
	 */
	PasswordTextWatcher(QuickPayInputPasswordActivity activity,
			ArrayList passwordBoxes) {
		this.activity = activity;
		this.passwordBoxes = passwordBoxes;
		currentLength = 0;
		previousLength = 0;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		// Submits only when the length has just become 6, so an edit that leaves it at 6 does not
		// submit again.
		if(6 == currentLength && currentLength != previousLength) {
			activity.submitPassword();
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
		previousLength = s.length();
	}

	@SuppressLint("NewApi")
	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		currentLength = s.length();
		// 如果清空了
		if (currentLength == 0) {
			// 修改显示
			for (int i = 0; i < 6; i++) {
				TextView pro = (TextView) passwordBoxes.get(i);
				pro.setVisibility(View.INVISIBLE);
				VdsAgent.onSetViewVisibility(pro, View.INVISIBLE);
			}
		} else {
			// 发送信息去显示
			Message message = new Message();

			// From 2 to 3 characters shows box index 2, the newest one; from 3 to 2 hides index 2.
			// Equal lengths send nothing.
			if (previousLength < currentLength) {
				message.what = 1;
				message.obj = passwordBoxes.get(currentLength - 1);
			} else if (previousLength > currentLength) {
				message.what = 2;
				message.obj = passwordBoxes.get(currentLength);
			} else {
				return;
			}
			activity.visibilityHandler.sendMessage(message);
		}
	}

}
