/*
 * Handles the identity-verification reply for IdentityVerifyActivity and routes the user onward.
 * On a "0000" result with both a card and a seed list, it saves the card, account and token. It
 * then picks the next screen from cardFlag, whether a usable card exists, and payMode. Modes "2",
 * "5" and "4" build the quick-pay list and go to card adding or DialogQuickPayActivity. Otherwise
 * the user goes to card binding, the temporary-trusted-device dialog or the main view. Without a
 * card or seed list, it only closes the progress dialog.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.IdentityVerifyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

/**
 * 身份验证回调
 */
final class IdentityVerifyCallback extends ResponseCallback {  // 身份验证回调
	final IdentityVerifyActivity activity;

    IdentityVerifyCallback(IdentityVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectTimeout(Context context) {
		// 连接超时
		activity.dismissProgressDialog();

		String msg = context.getResources().getString(StringResources.connect_timeout);
		DialogUtil.showMessage(context, msg);
	}

	@Override
	public void onSuccess(Context context, BaseResponse response) {
		IdentityVerifyAction.Response IdentityProfile = (IdentityVerifyAction.Response)response;
		String code;
		if ("0000".equals(IdentityProfile.errCode)) {
			// 0000 身份验证成功
			ArrayList<SeedItemInfo> seedItemInfos = IdentityProfile.seedItems;
			Intent intent;

			AccountInfo accountInfo = IdentityProfile.accountInfo;
			if (accountInfo != null) {
				BasicActivity.accountInfo = accountInfo;
			}

			PayCardInfo payCardInfo = IdentityProfile.payCardInfo;
			// Both the card and the seed list must be present. Without either, nothing is saved
			// and only the progress dialog is closed by the final else.
			if(payCardInfo!=null && seedItemInfos != null) {
				String bankSupportInfos = PayUtil.buildSupportBankInfo(seedItemInfos);
				payCardInfo.supportBankInfo = bankSupportInfos;
				PaySecurity.save(IdentityProfile.payCardInfo, IdentityProfile.payCardInfo.ownerId);
				PayUtil.savePayCardInfo(IdentityProfile.payCardInfo);

				// Unlike the bind-card reply, the token here is kept only in memory; it is not
				// written to CacheStore or used as the login token.
				if (!TextUtils.isEmpty(IdentityProfile.userToken)) {
					BasicActivity.userToken = IdentityProfile.userToken;
				}
				code = IdentityProfile.cardFlag;
				// A cardFlag of "-1", or a seed list with no usable card, goes straight to the
				// else branch further down.
				if (!"-1".equals(code)
						&& PayUtil.hasUsableCard(seedItemInfos)) {
					if (BasicActivity.payMode.equals("2")
							|| BasicActivity.payMode.equals("5")
							|| BasicActivity.payMode.equals("4")) {
						BasicActivity.quickPaySeedItems = seedItemInfos;
						BasicActivity.quickPayCardList = PayUtil.buildQuickPayCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);

						// With at most one seed item, the user is sent to add a card. With more,
						// DialogQuickPayActivity opens in a new task with the order parameters,
						// including timeOut, and this page finishes.
						if (seedItemInfos.size() <= 1) {
							activity.navigateTo(AddCardActivity.class, "bindFirstCard", "");
						}else {
							intent = new Intent(activity, DialogQuickPayActivity.class);
							Bundle args = new Bundle();
							args.putString("amount", WelcomeActivity.amount);
							args.putString("merchantId", activity.merchantId);
							args.putString("merOrderId", WelcomeActivity.merOrderId);
							args.putString("merchantUserId", activity.merchantUserId);
							args.putString("notifyUrl", WelcomeActivity.notifyUrl);
							args.putString("sign", WelcomeActivity.sign);
							args.putString("timeOut", WelcomeActivity.timeOut);
							intent.putExtra("extra_args", args);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
							activity.finish();
						}
						return;
					}

					// 获取支持RWN的标识
					if ((seedItemInfos != null && PayUtil.supportsRwn(seedItemInfos)) || !PayUtil.hasUsableCard(seedItemInfos)) {
						BasicActivity.needBindCard = true;
						BasicActivity.bindSeedItems = seedItemInfos;
						// An empty cardFlag is passed to buildBindCardList as "0"; for example, a
						// null code yields the same list as "0".
						BasicActivity.bindCardList = PayUtil.isEmpty(code)
								? PayUtil.buildBindCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, "0")
								: PayUtil.buildBindCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);
						activity.navigateTo(AddCardActivity.class, "bindFirstCard", "");
						return;
					}

					BasicActivity.bindCardList = PayUtil.isEmpty(code)
							? PayUtil.buildBindCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, "0")
							: PayUtil.buildBindCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);
					// Pay-code data is copied into quickPayInfo only when quickPayFlag is "1" and
					// the reply holds such data. The old info is cleared first, then the token,
					// serial, end date and order id are set.
					if (!PayUtil.isEmpty(BasicActivity.quickPayFlag) && "1".equals(BasicActivity.quickPayFlag)
							&& PayUtil.hasPayCodeData(IdentityProfile)) {
						activity.quickPayInfo.clear();
						activity.quickPayInfo.payToken = IdentityProfile.payToken;
						activity.quickPayInfo.paySn = IdentityProfile.paySn;
						activity.quickPayInfo.payTokenEndDate = IdentityProfile.payTokenEndDate;
						activity.quickPayInfo.payOrderId = IdentityProfile.payOrderId;
					}

					Log.d("ddebug", "id-----1111");
					activity.cardList = PayUtil.buildCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);
					// For verify types "0001" and "0003" on a temporary trusted device, the
					// trust-device dialog is shown instead of the main view, and the card list and
					// extra info are not saved.
					if ((activity.verifyType.equals("0001") || activity.verifyType.equals("0003")) && PayUtil.isTempTrustDevice(activity.getApplicationContext())) {
						Log.d("ddebug", "id-----222");
						activity.createDialog(IdentityProfile, seedItemInfos, code);
						return;
					}
					// The card list is saved only when the activity was opened from
					// ActivityNFCPay; extra info is saved on every path that reaches the main
					// view.
					if (ActivityNFCPay.class.getSimpleName().equals(activity.pageFrom)) {
						PayUtil.saveCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);
					}
					PayUtil.saveExtraInfo(activity, IdentityProfile.extraInfo);
					activity.naviToMainView();
				} else {
					// Without a usable card, non-quick-pay modes store the seed list and go to
					// binding. Quick-pay modes store the quick-pay list instead and still go to
					// AddCardActivity.
					if (!BasicActivity.payMode.equals("2")
							&& !BasicActivity.payMode.equals("5")
							&& !BasicActivity.payMode.equals("4")) {
						BasicActivity.needBindCard = true;
						BasicActivity.bindSeedItems = seedItemInfos;
						activity.navigateTo(AddCardActivity.class, "bindFirstCard", "");
						return;
					}
					BasicActivity.quickPaySeedItems = seedItemInfos;
					BasicActivity.quickPayCardList = PayUtil.buildQuickPayCardList(activity, IdentityProfile.payCardInfo, seedItemInfos, code);
					String passwordMode = WelcomeActivity.passwordMode;
					if (passwordMode != null
							&& passwordMode.equals("NAN")) {

					}
					activity.navigateTo(AddCardActivity.class, "bindFirstCard", "");
				}
			} else {
				activity.dismissProgressDialog();
			}
		} else {
			// An error reply with empty errInfo shows nothing but still closes the progress dialog.
			activity.dismissProgressDialog();
			if (!TextUtils.isEmpty(IdentityProfile.errInfo)) {
				DialogUtil.showMessage(context, IdentityProfile.errInfo);
			}
		}
	}

	@Override
	public void onError(Context context, String code, String msg,
			BaseResponse response) {
		// As in onSuccess, an empty message still closes the progress dialog but shows nothing.
		activity.dismissProgressDialog();
		if (!TextUtils.isEmpty(msg)) {
			DialogUtil.showMessage(context, msg);
		}

	}
}
