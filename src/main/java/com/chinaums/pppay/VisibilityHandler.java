package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class VisibilityHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// 1 shows the view and 2 hides it as INVISIBLE, so it keeps its layout space. Other
		// codes are ignored, and obj must be a View.
		if (msg.what == 1) {
			View view = (View)msg.obj;
			view.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(view, View.VISIBLE);
		} else if (msg.what == 2) {
			View view = (View)msg.obj;
			view.setVisibility(View.INVISIBLE);
			VdsAgent.onSetViewVisibility(view, View.INVISIBLE);
		}
	}
}
