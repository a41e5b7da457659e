/*
 * Processes the bind-card response that follows SMS verification in VerifySmsCodeActivity. On
 * "0000" it either broadcasts the bind result or builds a JSON record of the returned card from
 * the seed item and session fields. That record is kept in cardInfoJson and, for some business
 * types, appended to the cached bind-card list. It then moves on to the password screen for
 * bizType "1" or to access$3100 otherwise. Other response codes either finish the screen or show
 * an error, and timeouts and failures call access$3400 before showing a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.BindCardAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifySmsCodeCallback extends ResponseCallback {
	final VerifySmsCodeActivity activity;

	VerifySmsCodeCallback(VerifySmsCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout(Context context) {
		VerifySmsCodeActivity.access$3400(activity);
		DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(Context context, BaseResponse response) {
		BindCardAction.Response respData = (BindCardAction.Response) response;
		if ("0000".equals(respData.respCode)) {
			// With bindCardBroadcast set, success is reported both by a broadcast on
			// WelcomeActivity.resultAction and by WelcomeActivity.returnResult, and no card record
			// is built.
			if (BasicActivity.bindCardBroadcast) {
				Intent intent = new Intent(WelcomeActivity.resultAction);
				intent.putExtra("errCode", "0000");
				intent.putExtra("errInfo", this.activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
				this.activity.sendBroadcast(intent);
				WelcomeActivity.returnResult("0000", this.activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
			} else {
				SeedItemInfo seedItem = respData.seedItemInfo;
				if (seedItem != null) {
					JSONArray cardArray = null;
					JSONObject jsonObject;
					// bizType "2" and "5" take the else branch, which builds the record with
					// payChannel and requiredFactor and never reads or writes the cache; a null
					// bizType would throw here.
					if (!BasicActivity.bizType.equals("2") && !BasicActivity.bizType.equals("5")) {
						// For bizType "1" with a seed whose expDate needs updating, the card is
						// parked in pendingSeedItem and a confirm dialog takes over, skipping the
						// record, cache and navigation below.
						if (BasicActivity.bizType.equals("1") && this.activity.needUpdateSeed(seedItem.expDate)) {
							this.activity.pendingSeedItem = seedItem;
							PayUtil.showConfirmDialog(this.activity, this.activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt),
									this.activity.getResources().getString(StringRes.confirm), 17, 10.0F,
									true, new ModifyPayPwdInputListener(this));
							return;
						}

						String cacheJson = CacheStore.getBindCardList(this.activity.getApplicationContext());
						// Without skipLocalStore, the cache must already hold a bindCardList
						// entry; otherwise cardInfoJson is not set here, yet the navigation below
						// still runs.
						if (BasicActivity.skipLocalStore || !TextUtils.isEmpty(cacheJson) && cacheJson.contains("bindCardList")) {
							try {
								boolean skipStore = BasicActivity.skipLocalStore;
								jsonObject = null;
								// With skipLocalStore, jsonObject and cardArray stay null; the
								// cache write below is guarded by the same flag.
								if (!skipStore) {
									jsonObject = new JSONObject(cacheJson);
									cardArray = jsonObject.getJSONArray("bindCardList");
								}

								JSONObject cardObject = new JSONObject();
								new JSONObject();
								cardObject.put("cardType", seedItem.cardType);
								this.activity.cardNum = seedItem.cardNum;
								cardObject.put("cardNum", PayUtil.encodeCardNum(seedItem.cardNum));
								cardObject.put("bankCode", seedItem.bankCode);
								cardObject.put("bankName", seedItem.bankName);
								cardObject.put("expDate", seedItem.expDate);
								cardObject.put("seed", seedItem.seed);
								cardObject.put("obfuscatedId", seedItem.obfuscatedId);
								cardObject.put("paymentMedium", seedItem.paymentMedium);
								cardObject.put("display", seedItem.display);
								if (BasicActivity.bizType.equals("2") || BasicActivity.bizType.equals("5")) {
									cardObject.put("payChannel", seedItem.payChannel);
									cardObject.put("requiredFactor", seedItem.requiredFactor);
								}

								// Session fields are added and cardInfoJson is set only when all
								// nine checked values are non-empty; otherwise the record is
								// dropped without a message.
								if (!TextUtils.isEmpty(AppSession.accountNo) && !TextUtils.isEmpty(AppSession.userSysId) && !TextUtils.isEmpty(seedItem.expDate) && !TextUtils.isEmpty(seedItem.seed) && !TextUtils.isEmpty(seedItem.cardType) && !TextUtils.isEmpty(seedItem.cardNum) && !TextUtils.isEmpty(seedItem.bankName) && !TextUtils.isEmpty(seedItem.obfuscatedId) && !TextUtils.isEmpty(seedItem.paymentMedium)) {
									cardObject.put("accountNo", AppSession.accountNo);
									cardObject.put("usrsysid", AppSession.userSysId);
									cardObject.put("mobile", AppSession.mobile);
									if (!BasicActivity.skipLocalStore) {
										// Locally stored records replace the raw seed with its
										// encoded form; with skipLocalStore the raw seed stays in
										// cardInfoJson.
										cardObject.put("seed", PayUtil.encodeSeed(seedItem.seed));
									}

									cardObject.put("savedTime", String.valueOf(System.currentTimeMillis()));
									this.activity.cardInfoJson = cardObject.toString();
									if (!BasicActivity.skipLocalStore && !cacheJson.contains(seedItem.obfuscatedId)) {
										cardArray.put(cardObject);
										jsonObject.put("bindCardList", cardArray);
										CacheStore.saveBindCardList(this.activity, jsonObject.toString());
									}
								}
							} catch (JSONException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						// A JSONException here leaves cardInfoJson as it was. Unlike the branch
						// above, no field is required to be non-empty and no expDate is stored.
						try {
							jsonObject = new JSONObject();
							new JSONObject();
							jsonObject.put("cardType", seedItem.cardType);
							this.activity.cardNum = seedItem.cardNum;
							jsonObject.put("cardNum", PayUtil.encodeCardNum(seedItem.cardNum));
							jsonObject.put("bankCode", seedItem.bankCode);
							jsonObject.put("bankName", seedItem.bankName);
							jsonObject.put("seed", seedItem.seed);
							jsonObject.put("obfuscatedId", seedItem.obfuscatedId);
							jsonObject.put("paymentMedium", seedItem.paymentMedium);
							jsonObject.put("payChannel", seedItem.payChannel);
							jsonObject.put("requiredFactor", seedItem.requiredFactor);
							jsonObject.put("display", seedItem.display);
							jsonObject.put("accountNo", AppSession.accountNo);
							jsonObject.put("usrsysid", AppSession.userSysId);
							jsonObject.put("mobile", AppSession.mobile);
							jsonObject.put("savedTime", String.valueOf(System.currentTimeMillis()));
							this.activity.cardInfoJson = jsonObject.toString();
						} catch (JSONException ex) {
						}
					}

					// Navigation runs after either record path unless the seed-update dialog
					// returned early: bizType "1" opens the password dialog with the card details,
					// and other types call access$3100.
					if (BasicActivity.bizType.equals("1")) {
						Intent pwdIntent = new Intent(this.activity, DialogInputPwdActivity.class);
						pwdIntent.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
						pwdIntent.putExtra("cardNum", seedItem.cardNum);
						pwdIntent.putExtra("bankName", seedItem.bankName);
						pwdIntent.putExtra("cardType", seedItem.cardType);
						pwdIntent.putExtra("paymentMedium", seedItem.paymentMedium);
						pwdIntent.putExtra("bankCode", seedItem.bankCode);
						this.activity.startActivity(pwdIntent);
					} else {
						VerifySmsCodeActivity.access$3100(this.activity);
					}
				} else {
					// A "0000" response without seedItemInfo only shows the empty-response
					// message.
					DialogUtil.showMessage(context, this.activity.getResources().getString(StringRes.empty_response));
				}
			}
		} else if (!TextUtils.isEmpty(respData.respCode) && !"9999".equals(respData.respCode.trim())) {
			if (!TextUtils.isEmpty(respData.respMsg)) {
				DialogUtil.showMessage(context, respData.respMsg);
			}

			this.activity.finish();
		} else {
			if (!TextUtils.isEmpty(respData.respMsg)) {
				VerifySmsCodeActivity.access$3400(this.activity);
				PayUtil.showErrorMessage(context, respData.respMsg);
			}

		}
	}

	@Override
	public final void onFailure(Context context, String respCode, String respMsg, BaseResponse respData) {
		VerifySmsCodeActivity.access$3400(activity);
		DialogUtil.showMessage(context, respMsg);
	}
}
