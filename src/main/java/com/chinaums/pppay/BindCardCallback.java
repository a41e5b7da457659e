/*
 * Handles the bind-card reply for SetPasswordActivity and decides where the user goes next. In
 * bind-card mode a success is broadcast and returned through WelcomeActivity at once. Otherwise it
 * stores the account, card, tokens and card lists into BasicActivity statics and caches, then
 * branches on payMode. Modes "2" and "5" finish the quick payment through the result bridge or a
 * result dialog, or hand over to DialogQuickPayActivity. Other modes show a pay code when a pay
 * token came back, or else ask for the password. A failure code either closes the page or shows an
 * error, depending on whether it is "9999".
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AccountInfo;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.BindCardRequestAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.quickpay.PayResultBridge;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class BindCardCallback extends ResponseCallback {
    final SetPasswordActivity activity;

    BindCardCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        BindCardRequestAction.Response bindCardResponse = (BindCardRequestAction.Response) response;

        String msg, code;
        if (bindCardResponse.errCode.equals("0000")) {
            // 0000 绑卡成功
            if (BasicActivity.isBindCardMode) {
                Intent intent = new Intent(WelcomeActivity.resultAction);
                intent.putExtra("errCode", "0000");
                intent.putExtra(
                        "errInfo",
                        activity.getResources().getString(
                                StringResources.ppplugin_bindcard_success_prompt));
                activity.sendBroadcast(intent);
                WelcomeActivity.returnResult("0000", activity.getResources().getString(
                        StringResources.ppplugin_bindcard_success_prompt));
                return;
            } else {
                // Pay state is reset before any card data from this response is saved.
                PayUtil.resetPayState(activity.getApplicationContext());

                AccountInfo accountInfo = bindCardResponse.accountInfo;
                // A missing accountInfo keeps the previously stored account rather than clearing
                // it.
                if (accountInfo != null) {
                    BasicActivity.accountInfo = accountInfo;
                }

                PayCardInfo payCardInfo;

                ArrayList<SeedItemInfo> seedItemInfos = bindCardResponse.seedItems;
                payCardInfo = bindCardResponse.payCardInfo;

                // Everything below needs both the card and the seed list. If either is null, an
                // empty-response message is shown and nothing more is saved, although the
                // pay-state reset and account update above have already taken effect.
                if (payCardInfo == null || seedItemInfos == null) {
                    msg = context.getResources().getString(
                            StringResources.empty_response);
                    DialogUtil.showMessage(context, msg);
                    return;
                }
                // The supported-bank summary is built from the seed items and attached to the card
                // before the card is saved, so the stored card carries it.
                String bankSupportInfos = PayUtil
                        .buildSupportBankInfo(seedItemInfos);
                payCardInfo.supportBankInfo = bankSupportInfos;
                PaySecurity.save(bindCardResponse.payCardInfo, bindCardResponse.payCardInfo.ownerId);
                PayUtil.savePayCardInfo(bindCardResponse.payCardInfo);

                // The same userToken is stored as both userToken and loginToken, each in memory
                // and in CacheStore; an empty token leaves both unchanged.
                if (!TextUtils.isEmpty(bindCardResponse.userToken)) {
                    BasicActivity.userToken = bindCardResponse.userToken;
                    CacheStore.saveUserToken(context,
                            BasicActivity.userToken);
                }

                if (!TextUtils.isEmpty(bindCardResponse.userToken)) {
                    BasicActivity.loginToken = bindCardResponse.userToken;
                    CacheStore.saveLoginToken(context,
                            BasicActivity.loginToken);
                }
                PayUtil.saveCardList(activity, bindCardResponse.payCardInfo,
                        seedItemInfos, bindCardResponse.cardFlag);
                PayUtil.saveExtraInfo(activity, bindCardResponse.extraInfo);

                if (BasicActivity.payMode.equals("2")
                        || BasicActivity.payMode.equals("5")) {
                    BasicActivity.quickPaySeedItems = seedItemInfos;
                    BasicActivity.quickPayCardList = PayUtil.buildQuickPayCardList(activity,
                            bindCardResponse.payCardInfo, seedItemInfos, bindCardResponse.cardFlag);

                    code = bindCardResponse.payResultCode;
                    // Only a result code of exactly "0000" counts as paid. An empty or different
                    // code goes to the else branch, which opens DialogQuickPayActivity with the
                    // order parameters.
                    if (!PayUtil.isEmpty(code) && "0000".equals(code)) {
                        Log.d("ddebug",
                                "支付成功 resultCode =" + bindCardResponse.payResultCode);
                        // For a scan-code payment, the success bundle is sent through
                        // PayResultBridge. AddCardActivity is then brought to the top with
                        // isFinishCurPage set, and this activity finishes. A RemoteException from
                        // the bridge is only printed, so in that case the page stays open.
                        if (ScanCodePayActivity.isScanCodePay) {
                            Bundle params = new Bundle();
                            params.putString("errCode", "0000");
                            params.putString("errInfo", activity.getResources()
                                    .getString(StringResources.param_success));
                            try {
                                PayResultBridge
                                        .sendResult(params);
                                Intent nextIntent = new Intent(
                                        activity,
                                        AddCardActivity.class);
                                nextIntent.putExtra("isFinishCurPage", true);
                                nextIntent
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity
                                        .startActivity(nextIntent);
                                activity.finish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("ddebug", "支付成功 111");

                            // The discount summary needs all three amounts; if any is empty, the
                            // plain final dialog is shown instead. Each amount is passed through
                            // PayUtil.formatAmount, and the message reads, in Chinese, a discount
                            // of X yuan, amount due Y yuan, amount paid Z yuan.
                            if (!PayUtil.isEmpty(bindCardResponse.originalAmount)
                                    && !PayUtil.isEmpty(bindCardResponse.actualAmount)
                                    && !PayUtil.isEmpty(bindCardResponse.discountAmount)) {
                                String title = activity.getResources()
                                        .getString(StringResources.quick_pay_success);
                                String msg0 = "您享受了";
                                String msg1 = PayUtil
                                        .formatAmount(bindCardResponse.discountAmount, 1);
                                String msg2 = "元立减优惠，\n应付";
                                String msg3 = PayUtil
                                        .formatAmount(bindCardResponse.originalAmount, 1);
                                String msg4 = "元，实付";
                                String msg5 = PayUtil
                                        .formatAmount(bindCardResponse.actualAmount, 1);
                                msg = msg0 + msg1 + msg2 + msg3 + msg4 + msg5 + "元";
                                activity.showPayResultDialog(title, msg); // 展示支付结果成功提示语句
                            } else {
                                activity.showFinalDialog();
                            }
                        }
                    } else {
                        Log.d("ddebug",
                                "支付失败 resultCode =" + bindCardResponse.payResultCode);
                        Intent intent = new Intent(activity,
                                DialogQuickPayActivity.class);
                        Bundle args = new Bundle();
                        args.putString("amount", WelcomeActivity.amount);
                        args.putString("merchantId", activity.merchantId);
                        args.putString("merOrderId", WelcomeActivity.merOrderId);
                        args.putString("merchantUserId", activity.merchantUserId);
                        args.putString("notifyUrl", WelcomeActivity.notifyUrl);
                        args.putString("sign", WelcomeActivity.sign);
                        // orderId is added only in mode "5"; mode "2" sends just the other order
                        // fields.
                        if (BasicActivity.payMode.equals("5")) {
                            args.putString("orderId", WelcomeActivity.orderId);
                        }
                        intent.putExtra("extra_args", args);
                        // pageFrom tells the next screen that it was opened from
                        // SetPasswordActivity.
                        intent.putExtra("pageFrom", SetPasswordActivity.class.getSimpleName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);

                        activity.finish();
                        return;
                    }
                } else {
                    code = bindCardResponse.payResultCode;
                    // 已返回支付凭证时直接展示付款码
                    if (!TextUtils.isEmpty(code) && code.equals("0000")
                            && PayUtil.hasPayToken(bindCardResponse)) {
                        Intent intent = new Intent(activity, DisplayViewPayActivity.class);
                        intent.putExtra("pageFrom", SetPasswordActivity.class.getSimpleName());
                        intent.putExtra("isUseParamCode", true);
                        intent.putExtra("cardNum", bindCardResponse.payCardInfo.cardNum);
                        intent.putExtra("paySn", bindCardResponse.paySn);
                        intent.putExtra("payToken", bindCardResponse.payToken);
                        intent.putExtra("payTokenEndDate", bindCardResponse.payTokenEndDate);
                        intent.putExtra("payTokenInvalidTime", bindCardResponse.payTokenInvalidTime);
                        intent.putExtra("payOrderId", bindCardResponse.payOrderId);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    // Without a usable pay token, the password dialog is opened. Unlike the other
                    // branches, this path does not finish the activity.
                    Intent intent = new Intent(activity, DialogInputPwdActivity.class);
                    intent.putExtra("pageFrom", SetPasswordActivity.class.getSimpleName());
                    intent.putExtra("cardNum", bindCardResponse.payCardInfo.cardNum);
                    intent.putExtra("mobile", bindCardResponse.payCardInfo.mobile);
                    // Bank name and card type come from the first seed item whose cardNum equals
                    // the bound card's. If none match, those extras are left out.
                    for (int i = 0; i < seedItemInfos.size(); i++) {
                        if (seedItemInfos.get(i).cardNum.equals(bindCardResponse.payCardInfo.cardNum)) {
                            intent.putExtra("bankName", seedItemInfos.get(i).bankName);
                            intent.putExtra("cardType", seedItemInfos.get(i).cardType);
                            break;
                        }
                    }
                    activity.startActivity(intent);
                }
            }
        } else {
            // 绑卡失败
            if (!TextUtils.isEmpty(bindCardResponse.errCode) && !"9999".equals(bindCardResponse.errCode.trim())) {
                // Reached for any non-empty failure code other than "9999" (after trimming). The
                // message, if there is one, is shown and the page closes.
                if (!TextUtils.isEmpty(bindCardResponse.errInfo)) {
                    DialogUtil.showMessage(context, bindCardResponse.errInfo);
                }
                activity.finish();
            } else {
                // An empty code or "9999" keeps the page open and reports errInfo through
                // PayUtil.showError rather than DialogUtil.
                if (!TextUtils.isEmpty(bindCardResponse.errInfo)) {
                    PayUtil.showError(context, bindCardResponse.errInfo);
                }
            }

        }
    }
}
