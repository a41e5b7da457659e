/*
 * Handles the reply to a free-password-threshold request from ActivityInputPayPassword. Closing or
 * failure finishes the activity after the base class handling. A reply with code 0000 shows a
 * success message and caches freePwdValue unless it is null or caching is disabled. It then
 * returns result code 1000 with the outcome and value before finishing. Any other code leaves the
 * activity open.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.callback.RequestCallback;
import com.chinaums.pppay.net.action.SetUserFreePasswordThreshold;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class SetFreePasswordCallback extends RequestCallback {

	final ActivityInputPayPassword activity;
	
	SetFreePasswordCallback(ActivityInputPayPassword activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClose(Context context) {
		super.onClose(context);
		
		activity.finish();
	}

	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		SetUserFreePasswordThreshold.Response modResponse = (SetUserFreePasswordThreshold.Response)response;
		
		if (!TextUtils.isEmpty(modResponse.code) && modResponse.code.equals("0000")) {
			DialogUtil.showMessage(context, activity.getResources().getString(
					// @info: 免密阀值设置成功
							StringRes.Set_free_password_threshold_success));

			if (activity.freePwdValue != null) {
				if (!PayUtil.isCacheDisabled(activity))
					CacheStore.saveFreePwdValue(context, activity.freePwdValue);
			}
			
			// 成功标识
			Intent intent = new Intent();
			intent.putExtra("userFreePwdSetResult", 1);
			intent.putExtra("userFreePwdValue", activity.freePwdValue);
			// The caller sees result code 1000, with userFreePwdSetResult set to 1 and
			// userFreePwdValue possibly null.
			activity.setResult(1000, intent);
			activity.finish();
		}
	}

	@Override
	public final void onFailure(Context context, String errCode, String errMsg,
			BaseResponse response) {
		super.onFailure(context, errCode, errMsg, response);
		
		activity.finish();
	}

}
