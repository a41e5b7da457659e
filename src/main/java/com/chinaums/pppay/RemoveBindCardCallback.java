/*
 * Handles the server reply to a remove-bind-card request made from DisplayViewPayActivity. A
 * success reply with code 0000 and at least one seed item refreshes the card seed in the activity
 * and in AppSession. It may also save the card locally, asks for a new random key through
 * TransactionSender and reports success. Other codes show the server's message. onFailure shows
 * the error as both a dialog and a toast, then schedules RefreshTask on the activity's handler.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.callback.RequestCallback;
import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.action.RandomKeyRequest;
import com.chinaums.pppay.net.action.RemoveBindCardAndUpdateAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.transaction.TransactionSender;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.chinaums.securitykeypad.SecurityKeyGenerator;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

final class RemoveBindCardCallback extends RequestCallback {

	final DisplayViewPayActivity activity;

	RemoveBindCardCallback(DisplayViewPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		RemoveBindCardAndUpdateAction.Response bindcardRes = (RemoveBindCardAndUpdateAction.Response)response;
		
		// isEmpty runs first, so a null code never reaches equals. With code 0000 but no seed
		// items, nothing is shown and no new key is requested.
		if (!TextUtils.isEmpty(bindcardRes.code) && bindcardRes.code.equals("0000")) {
			ArrayList<SeedItemInfo> seedItems = bindcardRes.seedItems;
			if (seedItems != null && seedItems.size() > 0) {
				activity.cardSeed = PayUtil.extractSeed(seedItems);
				// @info: cache seed
				if (!PayUtil.isEmpty(activity.cardSeed))
					AppSession.cardSeed = activity.cardSeed;

				PayCardInfo card = new PayCardInfo();
				// callerName must be non-null here. When it is DialogPayActivity, the account
				// number and system ID come from PayUtil.getSavedString instead of AppSession.
				if (activity.callerName.equals(DialogPayActivity.class.getSimpleName())) {
					card.accountNo = PayUtil.getSavedString(activity.getApplicationContext(), "accountNo");
					card.sysId = PayUtil.getSavedString(activity.getApplicationContext(), "usrsysid");
				} else {
					card.accountNo = AppSession.accountNo;
					card.sysId = AppSession.sysId;
				}
				
				card.userId = AppSession.userId;
				card.cardType = AppSession.cardType;
				// Card info is saved only when no user is logged in or the caller is
				// DialogPayActivity, and then only if the first seed item has a value.
				if (!BasicActivity.loggedIn || activity.callerName.equals(DialogPayActivity.class.getSimpleName())) {
					if (!TextUtils.isEmpty(seedItems.get(0).seedValue)) 
						PayUtil.saveCardInfo(activity, card, seedItems, bindcardRes.extra);
				}

				// request a new random key
				SecurityKeyGenerator keyGenerator = new SecurityKeyGenerator();
				RandomKeyRequest request = new RandomKeyRequest();
				// After unbinding, a fresh random key is requested with a newly generated client
				// key. DisplayViewRandomKeyCallback handles the reply.
				request.transCode = "71000085";
				request.clientKey = keyGenerator.generateKey();
				TransactionSender.send(activity, request, TransactionSender.Timeout.SLOW,
						GetRandomKeyAction.Response.class, new DisplayViewRandomKeyCallback(activity));

				DialogUtil.showMessage(context, context.getResources().getString(
						StringRes.ppplugin_remove_bindcard_ok));
			
			}
		} else {
			DialogUtil.showMessage(context, bindcardRes.message);
		}
	}

	@Override
	public final void onFailure(Context context, String errCode, String errMsg,
			BaseResponse response) {
		DialogUtil.showMessage(context, errMsg);
		Toast toast = Toast.makeText(activity.getApplicationContext(), errMsg, Toast.LENGTH_LONG);
		toast.show();
		VdsAgent.showToast(toast);
		
		// RefreshTask runs on the activity's handler 500 ms later, after this method has returned.
		activity.handler.postDelayed(new RefreshTask(this), 500L);
	}

}
