package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.RegisterVerifyTokenAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.quickpay.PayResultBridge;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.syvatro.live.R;

import java.util.ArrayList;

/**
 * Handles the register-verify-token response for VerifySmsCodeActivity. On success it stores the
 * returned card, user id, token and dynamic key. It then picks the next page from the bind-only
 * flag, payType and tradeStatus.
 */
final class RegisterVerifyTokenHandler extends ResponseCallback {
    final VerifySmsCodeActivity activity;

    RegisterVerifyTokenHandler(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        DialogUtil.showMessage(paramContext, paramContext.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext, BaseResponse paramT) {
        final RegisterVerifyTokenAction.Response localResponse = (RegisterVerifyTokenAction.Response) paramT;
        // Only respCode "0000" takes the success path. Any other code shows respMsg, and shows
        // nothing at all when respMsg is empty.
        if ("0000".equals(localResponse.respCode)) {
            // In bind-only mode the result is both broadcast and passed to finishWithResult, and
            // none of the card data below is saved.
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
                // The pay cache is cleared before the new card, user id, token and key are
                // written.
                PayUtil.clearPayCache(activity.getApplicationContext());
                if (localResponse.accountInfo != null) {
                    BasicActivity.accountInfo = localResponse.accountInfo; // update user info
                }
                final ArrayList<SeedItemInfo> bindedCardList = localResponse.seedList;
                // Both payCard and seedList are required. If either is null, nothing is saved and
                // only the empty-response message is shown.
                if ((localResponse.payCard == null) || (bindedCardList == null)) { // 数据不完整
                    DialogUtil.showMessage(paramContext, paramContext.getResources().getString(R.string.empty_response));
                } else {
                    // The summary is set before saveCard, so the saved card carries it.
                    localResponse.payCard.cardSummary = PayUtil.summarizeCards(bindedCardList);
                    PaySecurity.saveCard(localResponse.payCard, localResponse.payCard.cardId);
                    PayUtil.saveCurrentCard(localResponse.payCard);

                    // An empty userId or token keeps the current value in BasicActivity and in the
                    // cache instead of overwriting it with a blank.
                    if (!TextUtils.isEmpty(localResponse.userId)) {
                        BasicActivity.userId = localResponse.userId;
                        CacheStore.saveUserId(paramContext, BasicActivity.userId);
                    }

                    if (!TextUtils.isEmpty(localResponse.token)) {
                        BasicActivity.token = localResponse.token;
                        CacheStore.saveToken(paramContext, BasicActivity.token);
                    }

                    PayUtil.updateBindCards(activity, localResponse.payCard, bindedCardList, localResponse.paramCode);

                    PayUtil.saveDynamicKey(activity, localResponse.dynamicKey);

                    // payType "2" and "5" share this path, and every branch inside it ends with
                    // return.
                    if (BasicActivity.payType.equals("2") || BasicActivity.payType.equals("5")) {
                        BasicActivity.pendingCardList = bindedCardList;

                        BasicActivity.payInfo = PayUtil.buildPayInfo(activity, localResponse.payCard, bindedCardList,
                                localResponse.paramCode);

                        String tradeStatus = localResponse.tradeStatus;
                        // Any tradeStatus other than "0000", including null or blank, restarts
                        // payment in DialogQuickPayActivity and finishes this page.
                        if (PayUtil.isBlank(tradeStatus) || !"0000".equals(tradeStatus)) {
                            Intent intent = new Intent(activity, DialogQuickPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", WelcomeActivity.amount);
                            bundle.putString("merchantId", activity.merchantId);
                            bundle.putString("merOrderId", WelcomeActivity.merOrderId);
                            bundle.putString("merchantUserId", activity.merchantUserId);
                            bundle.putString("notifyUrl", WelcomeActivity.notifyUrl);
                            bundle.putString("sign", WelcomeActivity.sign);
                            intent.putExtra("extra_args", bundle);
                            intent.putExtra("pageFrom",
                                    VerifySmsCodeActivity.class.getSimpleName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                            return;
                        }

                        // The result is sent through PayResultBridge first. AddCardActivity starts
                        // only if sendResult does not throw; on RemoteException this page stays
                        // open.
                        if (ScanCodePayActivity.isActive) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("errCode", "0000");
                            bundle.putString("errInfo", activity.getResources().getString(
                                    R.string.param_success));
                            try {
                                PayResultBridge.sendResult(bundle);
                                Intent intent1 = new Intent(activity, AddCardActivity.class);
                                intent1.putExtra("isFinishCurPage", true);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent1);
                                activity.finish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // The discount dialog needs all three amounts. If any one is blank, the
                        // plain success view is shown instead.
                        if (PayUtil.isBlank(localResponse.payableAmount) ||
                                PayUtil.isBlank(localResponse.paidAmount) ||
                                PayUtil.isBlank(localResponse.discountAmount)) {
                            activity.showPaySuccess();
                        } else {
                            String title = activity.getResources()
                                    .getString(R.string.quick_pay_success);
                            String msg = "您享受了" + PayUtil.formatAmount(localResponse.discountAmount, 1)
                                    + "元立减优惠，\n应付" + PayUtil.formatAmount(localResponse.payableAmount, 1)
                                    + "元，实付" + PayUtil.formatAmount(localResponse.paidAmount, 1) + "元";
                            activity.showPaySuccessDialog(title, msg);
                        }
                        return;
                    } else {
                        // For other payTypes, tradeStatus "0000" together with a token that
                        // hasValidPayToken accepts continues in DisplayViewPayActivity. Anything
                        // else falls through to password entry.
                        if (!TextUtils.isEmpty(localResponse.tradeStatus) && localResponse.tradeStatus.equals("0000")) {
                            if (PayUtil.hasValidPayToken(localResponse)) {
                                Intent intent = new Intent(activity, DisplayViewPayActivity.class);
                                intent.putExtra("pageFrom",
                                        VerifySmsCodeActivity.class.getSimpleName());
                                intent.putExtra("isUseParamCode", true);
                                intent.putExtra("cardNum", localResponse.payCard.cardNum);
                                intent.putExtra("paySn", localResponse.paySn);
                                intent.putExtra("payToken", localResponse.payToken);
                                intent.putExtra("payTokenEndDate",
                                        localResponse.payTokenEndDate);
                                intent.putExtra("payTokenInvalidTime",
                                        localResponse.payTokenInvalidTime);
                                intent.putExtra("payOrderId", localResponse.payOrderId);
                                activity.startActivity(intent);
                                activity.finish();
                                return;
                            }
                        }

                        // This activity is not finished on this path, unlike the branches above.
                        Intent intent = new Intent(activity, DialogInputPwdActivity.class);
                        intent.putExtra("pageFrom",
                                VerifySmsCodeActivity.class.getSimpleName());
                        intent.putExtra("cardNum", localResponse.payCard.cardNum);
                        intent.putExtra("mobile", localResponse.payCard.mobile);

                        // intent to pass card info to enter pwd page
                        for (int i = 0; i < bindedCardList.size(); i++) {
                            // The first card whose cardNum matches wins. If none matches, bankName
                            // and cardType are left out of the intent.
                            if (bindedCardList.get(i).cardNum.equals(localResponse.payCard.cardNum)) {
                                intent.putExtra("bankName",
                                        bindedCardList.get(i).bankName);
                                intent.putExtra("cardType",
                                        bindedCardList.get(i).cardType);
                                break;
                            }
                        }
                        activity.startActivity(intent);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(localResponse.respMsg)) {
                PayUtil.showErrorDialog(paramContext, localResponse.respMsg);
            }
        }
    }

    @Override
    public final void onFailure(Context paramContext, String paramString1, String paramString2,
            BaseResponse paramT) {
        // Only the second message string is shown; paramString1 is not used.
        DialogUtil.showMessage(paramContext, paramString2);
    }
}
