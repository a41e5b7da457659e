/*
 * Handles the random-key response for ActivityInputPayPassword. It encrypts the entered password
 * with the returned key and key id and stores the result in keyData. Unless payType is "8" or
 * directSubmit is set, a caller named by pageFrom, other than DisplayViewPayActivity, gets keyData
 * back through setResult and the activity finishes. MicroFreePwdAvtivity goes through access$2800
 * instead. Otherwise submitMode picks one of two submit calls.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.DialogUtil;

final class PayPasswordRandomKeyCallback extends ResponseCallback {
	final ActivityInputPayPassword activity;

	PayPasswordRandomKeyCallback(ActivityInputPayPassword activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout(Context context) {
		DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		GetRandomKeyAction.Response respData = (GetRandomKeyAction.Response) response;
		String keyId = respData.keyId;
		String randomKey = respData.randomKey;
		// keyData is set before branching, so both the result intents and the submit calls below
		// use the encrypted value.
		this.activity.keyData = this.activity.passwordView.encryptPassword(randomKey, keyId);
		boolean isType8;
		if (TextUtils.isEmpty(this.activity.payType) || !this.activity.payType.equals("8")) {
			isType8 = false;
		} else {
			isType8 = true;
		}

		// The return-to-caller route is taken only for submissions that are not type 8 and not
		// direct and whose pageFrom is not DisplayViewPayActivity; a null pageFrom also takes this
		// route.
		if (!isType8 && !this.activity.directSubmit) {
			String pageFrom = this.activity.pageFrom;
			if (pageFrom == null || !pageFrom.equals(DisplayViewPayActivity.class.getSimpleName())) {
				if (MicroFreePwdAvtivity.class.getSimpleName().equals(this.activity.pageFrom)) {
					ActivityInputPayPassword.access$2800(this.activity, keyId);
					return;
				}

				Intent intent;
				if (SelectBankCardActivity.class.getSimpleName().equals(this.activity.pageFrom)) {
					Intent startIntent = this.activity.getIntent();
					// An explicit keyUnbindCard=false extra finishes with no result set; when the
					// extra is absent or true, keyData and keyId are returned.
					if (startIntent.hasExtra("keyUnbindCard")
							&& !startIntent.getBooleanExtra("keyUnbindCard", false)) {
						this.activity.finish();
						return;
					}
					intent = new Intent();
					intent.putExtra("keyData", this.activity.keyData);
					intent.putExtra("keyId", keyId);
					this.activity.setResult(0, intent);
				} else if (VerifySmsCodeActivity.class.getSimpleName().equals(this.activity.pageFrom)) {
					intent = new Intent();
					intent.putExtra("keyData", this.activity.keyData);
					intent.putExtra("keyId", keyId);
					this.activity.setResult(0, intent);
				} else if (DialogQuickPayActivity.class.getSimpleName().equals(this.activity.pageFrom)) {
					Intent quickPayIntent = new Intent();
					quickPayIntent.putExtra("keyData", this.activity.keyData);
					this.activity.setResult(0, quickPayIntent);
				} else if (SeedDueIdentifyActivity.class.getSimpleName().equals(this.activity.pageFrom)) {
					intent = new Intent();
					intent.putExtra("keyData", this.activity.keyData);
					intent.putExtra("keyId", keyId);
					this.activity.setResult(0, intent);
				}
				// Also reached for any unmatched pageFrom, including null, in which case the
				// activity finishes without setting a result intent.
				this.activity.finish();
				return;
			}
		}

		// Reached for payType "8", for directSubmit, or for pageFrom DisplayViewPayActivity;
		// submitMode 1 passes only keyId, and any other value passes keyData and keyId.
		if (this.activity.submitMode == 1) {
			ActivityInputPayPassword.access$2500(this.activity, keyId);
		} else {
			ActivityInputPayPassword.access$2600(this.activity, this.activity.keyData, keyId);
		}

	}

	@Override
	public final void onFailure(Context context, String respCode, String respMsg, BaseResponse respData) {
		DialogUtil.showMessage(context, respMsg);
	}
}
