/*
 * Handles the server's reply to the bind-card request sent from VerifySmsCodeActivity and reports
 * each outcome back into that activity. Timeouts and failures call onRequestFailed and show a
 * message. A non-"0000" respCode either closes the activity or shows an error dialog, depending on
 * the code. On "0000" it either broadcasts a bind-only result through WelcomeActivity, or takes
 * the first seed item, builds a JSON record of it into activity.bindCardJson, and then, by
 * BasicActivity.payType, asks for a seed update, launches the next page or calls
 * verifySmsCodeSuccess. It reads and writes static state on BasicActivity and AppSession and the
 * bind-card list held by CacheStore.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.CardBindInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.BindCardRequestAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.util.ActivityLauncher;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.syvatro.live.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BindCardRequestHandler extends ResponseCallback {
    /**
     * Activity that sent the request; every branch reports back to it, and
     * VerifySmsInputPwdListener reaches it through this field to start the password page.
     */
    final VerifySmsCodeActivity activity;

    BindCardRequestHandler(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        // The activity is told the request failed before the timeout message is shown, the same
        // order used by onFailure and the "9999" branch.
        activity.onRequestFailed();
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));

    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        BindCardRequestAction.Response response = (BindCardRequestAction.Response) baseResponse;
        if (!"0000".equals(response.respCode)) {
            // A non-empty code other than "9999" (compared after trimming) shows respMsg if
            // present and always finishes the activity. An empty code, or "9999", falls to the
            // else branch and keeps the activity open.
            if (!TextUtils.isEmpty(response.respCode)
                    && !"9999".equals(response.respCode.trim())) {
                if (!TextUtils.isEmpty(response.respMsg)) {
                    DialogUtil.showMessage(context, response.respMsg);
                }

                activity.finish();
                return;
            } else {
                if (!TextUtils.isEmpty(response.respMsg)) {
                    // onRequestFailed and the error dialog run only when respMsg is non-empty;
                    // with no message the method returns without any visible change.
                    activity.onRequestFailed();
                    PayUtil.showErrorDialog(context, response.respMsg);
                }
                return;
            }

        } else {
            // In bind-only mode nothing from the response body is used: the same success prompt
            // goes out once as a broadcast with errCode "0000" and once through
            // WelcomeActivity.finishWithResult.
            if (BasicActivity.bindCardOnly) {
                // 广播绑卡结果
                Intent intent = new Intent(WelcomeActivity.resultAction);
                intent.putExtra("errCode", "0000");
                intent.putExtra("errInfo",
                        activity.getResources().getString(R.string.ppplugin_bindcard_success_prompt));
                activity.sendBroadcast(intent);

                WelcomeActivity.finishWithResult("0000",
                        activity.getResources().getString(R.string.ppplugin_bindcard_success_prompt));

                return;
            } else {
                // Only the first seed item is used; an empty list gives null and leads to the
                // empty_response message at the final else.
                SeedItemInfo item = response.seedList.isEmpty() ? null : response.seedList.get(0);

                if ((item != null)) {
                    // seedKey is stored before any branch, so it is already set when the
                    // seed-update prompt returns early below.
                    activity.seedKey = item.seedKey;
                    // 保存绑卡记录
                    if (BasicActivity.payType.equals("2") || BasicActivity.payType.equals("5")) {
                        // For payType "2" or "5" the record is kept only in activity.bindCardJson;
                        // the seed is stored as received and nothing is written to CacheStore.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            JSONObject tempJsonObject = new JSONObject();

                            jsonObject.put("cardType", item.cardType);
                            // cardNumber keeps the raw number, while the JSON record holds the
                            // form returned by PayUtil.encodeCardNum.
                            activity.cardNumber = item.cardNum;
                            jsonObject.put("cardNum", PayUtil.encodeCardNum(item.cardNum));
                            jsonObject.put("bankCode", item.bankCode);
                            jsonObject.put("bankName", item.bankName);
                            jsonObject.put("seed", item.seed);

                            jsonObject.put("obfuscatedId", item.obfuscatedId);
                            jsonObject.put("paymentMedium", item.paymentMedium);
                            jsonObject.put("payChannel", item.payChannel);
                            jsonObject.put("requiredFactor", item.requiredFactor);
                            jsonObject.put("display", item.display);

                            // 保存用户账户等相关信息
                            jsonObject.put("accountNo", AppSession.accountNo);
                            jsonObject.put("usrsysid", AppSession.usrsysId);
                            jsonObject.put("mobile", AppSession.mobile);
                            // savedTime is the current epoch time in milliseconds, written as a
                            // decimal string.
                            jsonObject.put("savedTime", String.valueOf(System.currentTimeMillis()));
                            activity.bindCardJson = jsonObject.toString();
                        } catch (JSONException e) {
                            // If a put fails, bindCardJson keeps its earlier value, yet control
                            // still reaches verifySmsCodeSuccess below because the payType "1"
                            // block is skipped.
                            e.printStackTrace();
                        }
                    } else {
                        // An item that needs a new seed under payType "1" is parked in
                        // pendingSeedItem and a confirm dialog is shown. Its listener opens the
                        // password page, and the return skips the cache write and the card launch
                        // below.
                        if (BasicActivity.payType.equals("1") && activity.needsSeedUpdate(item.expDate)) {
                            // 提示更新种子
                            activity.pendingSeedItem = item;
                            PayUtil.showConfirmDialog(
                                    activity,
                                    activity.getResources().getString(
                                            R.string.ppplugin_inputpwddialog_update_seed_prompt),
                                    activity.getResources().getString(R.string.confirm),
                                    Gravity.CENTER, 10.0f, true, new VerifySmsInputPwdListener(
                                            BindCardRequestHandler.this));
                            return;
                        }
                        try {
                            // 记录到缓存
                            String bindCards = CacheStore.getBindCardList(activity.getApplicationContext());
                            // The cached list is touched only in silent pay or when the cached
                            // text contains "bindCardList"; otherwise the whole block is skipped
                            // and bindCardJson stays unchanged.
                            if (BasicActivity.isSilentPay
                                    || (!TextUtils.isEmpty(bindCards)
                                            && bindCards.contains("bindCardList"))) {
                                JSONArray jsonArray = null;
                                JSONObject jsonObject = null;
                                // In silent pay jsonObject and jsonArray stay null; the append at
                                // the end is guarded by the same flag, so they are never used.
                                if (!BasicActivity.isSilentPay) {
                                    // 1.构造数组和数据对象
                                    jsonObject = new JSONObject(bindCards);
                                    jsonArray = jsonObject.getJSONArray("bindCardList");
                                }
                                JSONObject cardRecord = new JSONObject();
                                JSONObject tempJsonObject = new JSONObject();

                                // 2.创建对象
                                cardRecord.put("cardType", item.cardType);
                                activity.cardNumber = item.cardNum;
                                cardRecord.put("cardNum", PayUtil.encodeCardNum(item.cardNum));
                                cardRecord.put("bankCode", item.bankCode);
                                cardRecord.put("bankName", item.bankName);
                                // Unlike the payType "2"/"5" record, this one carries expDate.
                                cardRecord.put("expDate", item.expDate);
                                cardRecord.put("seed", item.seed);

                                cardRecord.put("obfuscatedId", item.obfuscatedId);
                                cardRecord.put("paymentMedium", item.paymentMedium);
                                cardRecord.put("display", item.display);
                                if (BasicActivity.payType.equals("2")) {
                                    cardRecord.put("payChannel", item.payChannel);
                                    cardRecord.put("requiredFactor", item.requiredFactor);
                                }

                                // 如果请求的返回不包含以下结果，则不进行保存
                                if (!TextUtils.isEmpty(AppSession.accountNo)
                                        && !TextUtils.isEmpty(AppSession.usrsysId)
                                        && !TextUtils.isEmpty(item.expDate)
                                        && !TextUtils.isEmpty(item.seed)
                                        && !TextUtils.isEmpty(item.cardType)
                                        && !TextUtils.isEmpty(item.cardNum)
                                        && !TextUtils.isEmpty(item.bankName)
                                        && !TextUtils.isEmpty(item.obfuscatedId)
                                        && !TextUtils.isEmpty(item.paymentMedium)) {
                                    // Reached only when the account number, usrsysId and every
                                    // listed item field are non-empty. Otherwise cardRecord is
                                    // dropped and bindCardJson keeps its earlier value.
                                    cardRecord.put("accountNo", AppSession.accountNo);
                                    cardRecord.put("usrsysid", AppSession.usrsysId);
                                    cardRecord.put("mobile", AppSession.mobile);
                                    // Outside silent pay the plain seed put above is overwritten
                                    // with PayUtil.encryptSeed's output; silent pay keeps the seed
                                    // as received.
                                    if (!BasicActivity.isSilentPay) {
                                        // 3.设置加密后的种子
                                        cardRecord.put("seed", PayUtil.encryptSeed(item.seed));
                                    }
                                    cardRecord.put("savedTime",
                                            String.valueOf(System.currentTimeMillis()));
                                    // bindCardJson takes the record even when it is not appended
                                    // to the cache below.
                                    activity.bindCardJson = cardRecord.toString();
                                    if (!BasicActivity.isSilentPay && !bindCards.contains(item.obfuscatedId)) {
                                        // 缓存中尚无该卡时添加，保留其他已经绑定的卡
                                        jsonArray.put(cardRecord);
                                        // 4.添加到数组bindCardList中
                                        jsonObject.put("bindCardList", jsonArray);
                                        // 5.更新到缓存中
                                        CacheStore.saveBindCardList(activity, jsonObject.toString());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // payType "1" ends here without verifySmsCodeSuccess: a CardBindInfo is built
                    // from PaySecurity's account id and token plus the item, the item joins
                    // BasicActivity.boundCards, a toast is shown, and ActivityLauncher opens the
                    // next page.
                    if (BasicActivity.payType.equals("1")) {
                        CardBindInfo cardInfo = new CardBindInfo();
                        cardInfo.accountId = PaySecurity.getAccountId();
                        cardInfo.accountToken = PaySecurity.getAccountToken();
                        cardInfo.mobile = AppSession.mobile;

                        cardInfo.bankName = item.bankName;
                        cardInfo.cardNum = item.cardNum;
                        cardInfo.cardType = item.cardType;
                        cardInfo.seed = item.seed;
                        cardInfo.bankCode = item.bankCode;

                        cardInfo.obfuscatedId = item.obfuscatedId;
                        cardInfo.paymentMedium = item.paymentMedium;

                        BasicActivity.boundCards.add(item);
                        BasicActivity.currentBindInfo = cardInfo;
                        Toast toast = Toast.makeText(activity, "绑卡成功", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);

                        // currentBindInfo was set to cardInfo two lines up, so both arms of the
                        // conditional pass the same object.
                        ActivityLauncher.launch(activity,
                                BasicActivity.currentBindInfo != null ? BasicActivity.currentBindInfo : cardInfo, null);
                        return;
                    }

                    // Reached for payType "2" and "5" and for any other payType that did not
                    // return earlier, after bindCardJson has been filled where possible.
                    activity.verifySmsCodeSuccess();
                } else {
                    // Shown when seedList was empty and no item could be taken.
                    DialogUtil.showMessage(context,
                            activity.getResources().getString(R.string.empty_response));
                }
            }
        }
    }

    @Override
    public final void onFailure(Context context, String code, String message,
            BaseResponse baseResponse) {
        // code and baseResponse are ignored; only the activity callback and the message are used.
        activity.onRequestFailed();
        DialogUtil.showMessage(context, message);
    }
}
