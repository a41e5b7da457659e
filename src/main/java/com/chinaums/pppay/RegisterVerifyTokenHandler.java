/*
 * Handles the reply to the token registration and verification request sent from
 * VerifySmsCodeActivity and chooses where the payment flow goes next. On respCode "0000" it either
 * broadcasts a bind-only result through WelcomeActivity, or clears the pay cache and stores the
 * returned account info, current card, bound card list, user id, token and dynamic key before
 * branching on BasicActivity.payType. For payType "2" or "5" it builds BasicActivity.payInfo and
 * moves on to the quick-pay dialog, the scan-code result or a pay-success view. Other payTypes
 * open DisplayViewPayActivity or DialogInputPwdActivity. Any other respCode shows respMsg in an
 * error dialog.
 */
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

final class RegisterVerifyTokenHandler extends ResponseCallback {
    final VerifySmsCodeActivity activity;

    RegisterVerifyTokenHandler(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        final RegisterVerifyTokenAction.Response response = (RegisterVerifyTokenAction.Response) baseResponse;
        if ("0000".equals(response.respCode)) {
            // As in the bind-card handler, bind-only mode sends the same success prompt as a
            // broadcast and through finishWithResult, and stores nothing from the reply.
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
                // The pay cache is cleared before the reply body is checked, so it is cleared even
                // when the data turns out to be incomplete below.
                PayUtil.clearPayCache(activity.getApplicationContext());
                if (response.accountInfo != null) {
                    BasicActivity.accountInfo = response.accountInfo; // update user info
                }
                final ArrayList<SeedItemInfo> bindedCardList = response.seedList;
                if ((response.payCard == null) || (bindedCardList == null)) { // 数据不完整
                    // Only this message is shown; the pay cache and accountInfo have already been
                    // changed above.
                    DialogUtil.showMessage(context, context.getResources().getString(R.string.empty_response));
                } else {
                    // cardSummary is built from the full card list before payCard is saved, so
                    // both saved copies carry it.
                    response.payCard.cardSummary = PayUtil.summarizeCards(bindedCardList);
                    PaySecurity.saveCard(response.payCard, response.payCard.cardId);
                    PayUtil.saveCurrentCard(response.payCard);

                    // userId and token replace both the static field and the cached value only
                    // when non-empty; an empty value keeps the earlier ones.
                    if (!TextUtils.isEmpty(response.userId)) {
                        BasicActivity.userId = response.userId;
                        CacheStore.saveUserId(context, BasicActivity.userId);
                    }

                    if (!TextUtils.isEmpty(response.token)) {
                        BasicActivity.token = response.token;
                        CacheStore.saveToken(context, BasicActivity.token);
                    }

                    // The bound-card list, dynamic key and stored card are all updated before any
                    // payType branch, so every path below sees them.
                    PayUtil.updateBindCards(activity, response.payCard, bindedCardList, response.paramCode);

                    PayUtil.saveDynamicKey(activity, response.dynamicKey);

                    if (BasicActivity.payType.equals("2") || BasicActivity.payType.equals("5")) {
                        // payType "2" and "5" keep the returned list and a PayInfo built from the
                        // same card, list and paramCode in static fields on BasicActivity.
                        BasicActivity.pendingCardList = bindedCardList;

                        BasicActivity.payInfo = PayUtil.buildPayInfo(activity, response.payCard, bindedCardList,
                                response.paramCode);

                        String tradeStatus = response.tradeStatus;
                        // Any tradeStatus other than "0000", blank included, sends the user to
                        // DialogQuickPayActivity with the order fields taken from WelcomeActivity
                        // and this activity. CLEAR_TOP removes activities above an existing
                        // instance, and this page finishes.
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

                        // With tradeStatus "0000" and the scan-code page active, errCode "0000"
                        // and param_success are sent back through PayResultBridge, then
                        // AddCardActivity opens with isFinishCurPage. If sendResult throws
                        // RemoteException, only the stack trace is printed and the page stays
                        // open.
                        if (ScanCodePayActivity.isActive) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("errCode", "0000");
                            bundle.putString("errInfo", activity.getResources().getString(
                                    R.string.param_success));
                            try {
                                PayResultBridge.sendResult(bundle);
                                Intent addCardIntent = new Intent(activity, AddCardActivity.class);
                                addCardIntent.putExtra("isFinishCurPage", true);
                                addCardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(addCardIntent);
                                activity.finish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // If any of the three amounts is blank, the plain success view is shown.
                        // Only when all three are present does the dialog list discount, payable
                        // and paid amounts, each formatted by PayUtil.formatAmount with 1.
                        if (PayUtil.isBlank(response.payableAmount) ||
                                PayUtil.isBlank(response.paidAmount) ||
                                PayUtil.isBlank(response.discountAmount)) {
                            activity.showPaySuccess();
                        } else {
                            String title = activity.getResources()
                                    .getString(R.string.quick_pay_success);
                            String msg = "您享受了" + PayUtil.formatAmount(response.discountAmount, 1)
                                    + "元立减优惠，\n应付" + PayUtil.formatAmount(response.payableAmount, 1)
                                    + "元，实付" + PayUtil.formatAmount(response.paidAmount, 1) + "元";
                            activity.showPaySuccessDialog(title, msg);
                        }
                        return;
                    } else {
                        // Other payTypes: tradeStatus "0000" plus a pay token accepted by
                        // PayUtil.hasValidPayToken opens DisplayViewPayActivity with the card
                        // number, paySn, token, its end date and invalid time, and payOrderId.
                        if (!TextUtils.isEmpty(response.tradeStatus) && response.tradeStatus.equals("0000")) {
                            if (PayUtil.hasValidPayToken(response)) {
                                Intent intent = new Intent(activity, DisplayViewPayActivity.class);
                                intent.putExtra("pageFrom",
                                        VerifySmsCodeActivity.class.getSimpleName());
                                intent.putExtra("isUseParamCode", true);
                                intent.putExtra("cardNum", response.payCard.cardNum);
                                intent.putExtra("paySn", response.paySn);
                                intent.putExtra("payToken", response.payToken);
                                intent.putExtra("payTokenEndDate",
                                        response.payTokenEndDate);
                                intent.putExtra("payTokenInvalidTime",
                                        response.payTokenInvalidTime);
                                intent.putExtra("payOrderId", response.payOrderId);
                                activity.startActivity(intent);
                                activity.finish();
                                return;
                            }
                        }

                        // Every other case of these payTypes falls through to
                        // DialogInputPwdActivity; unlike the other branches this one does not
                        // finish VerifySmsCodeActivity.
                        Intent intent = new Intent(activity, DialogInputPwdActivity.class);
                        intent.putExtra("pageFrom",
                                VerifySmsCodeActivity.class.getSimpleName());
                        intent.putExtra("cardNum", response.payCard.cardNum);
                        intent.putExtra("mobile", response.payCard.mobile);

                        // intent to pass card info to enter pwd page
                        for (int i = 0; i < bindedCardList.size(); i++) {
                            // A linear scan stops at the first bound card whose number equals
                            // payCard.cardNum; if none matches, the bankName and cardType extras
                            // are simply absent.
                            if (bindedCardList.get(i).cardNum.equals(response.payCard.cardNum)) {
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
            // A non-"0000" reply with an empty respMsg shows nothing, and no onRequestFailed call
            // is made in this handler.
            if (!TextUtils.isEmpty(response.respMsg)) {
                PayUtil.showErrorDialog(context, response.respMsg);
            }
        }
    }

    @Override
    public final void onFailure(Context context, String code, String message,
            BaseResponse baseResponse) {
        // Only message is shown; code is not used.
        DialogUtil.showMessage(context, message);
    }
}
