/*
 * Handles the token-login reply for the scan-code payment activity and picks the next screen.
 * Every reply first dismisses the loading dialog and is dropped if the payment was already
 * cancelled. Session id, sub-session id, sign and account info are copied into BasicActivity
 * statics when present. On respCode "0000" the statusCode chooses the branch: "0000" saves the
 * user and routes to card binding or card selection by card list and cardStrategy, while the other
 * listed statuses lead to identity checks, registration, password setup, a card-list request or an
 * error dialog. Other outcomes end the activity through finishWithError.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.SetPasswordActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.SavedCard;
import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class ScanCodeLoginCallback extends ResponseCallback {

    final ScanCodePayActivity activity;

    ScanCodeLoginCallback(ScanCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context ctx) {
        DialogUtil.dismissLoading();

        // isCancelled is static on ScanCodePayActivity, so a reply that arrives after the user
        // left is discarded here and in the other two callbacks.
        if (ScanCodePayActivity.isCancelled) {
            return;
        }

        // A timeout always reports code "1006" with the connect-timeout message.
        this.activity.finishWithError("1006", ctx.getResources().getString(StringRes.connect_timeout));
    }

    // 接收通信结果
    @Override
    public void onResponse(Context ctx, BaseResponse rsp) {
        DialogUtil.dismissLoading();

        if (ScanCodePayActivity.isCancelled) {
            return;
        }

        TokenLoginAction.ResponseToken respData = (TokenLoginAction.ResponseToken) rsp;

        // An empty field keeps the value left by an earlier login; only the session id is also
        // saved to CacheStore here.
        if (!TextUtils.isEmpty(respData.sessionId)) {
            BasicActivity.sessionId = respData.sessionId;
            CacheStore.saveSessionId(ctx, BasicActivity.sessionId);
        }
        if (!TextUtils.isEmpty(respData.subSessionId)) {
            BasicActivity.subSessionId = respData.subSessionId;
        }
        if (!TextUtils.isEmpty(respData.sign)) {
            BasicActivity.sign = respData.sign;
        }
        if (respData.accountInfo != null) {
            BasicActivity.accountInfo = respData.accountInfo;
        }

        // The raw list may be null; the "0000" status branch treats a null list as an empty
        // response.
        ArrayList payCardInfos = respData.cardList;

        // A missing respCode ends with "2000", like any other failure code.
        if ("0000".equals(respData.respCode)) {
            String errCode;
            // An empty statusCode becomes "", which matches no branch and ends with "2000" and the
            // status-code error prompt.
            if (!TextUtils.isEmpty(respData.statusCode)) {
                errCode = respData.statusCode;
            } else {
                errCode = "";
            }
            if (errCode.equals("0000"))
            {
                // Both the user info and the card list are required; without either, the activity
                // ends with "2000" and the empty-response message.
                if (respData.userInfo == null || payCardInfos == null) {
                    this.activity
                            .finishWithError("2000", this.activity.getResources().getString(StringRes.empty_response));
                } else {
                    // The cards are converted into the user's cardInfo before the user is stored,
                    // both through PaySecurity keyed by userId and through PayUtil.
                    respData.userInfo.cardInfo = PayUtil.convertCardList(payCardInfos);
                    PaySecurity.secureSave(respData.userInfo, respData.userInfo.userId);
                    PayUtil.saveUserInfo(respData.userInfo);

                    // The stored account number decides whether this login belongs to the same
                    // account. Only then are the sub-session id and auth token persisted, and the
                    // token only if none is cached yet.
                    String accountUserName = PayUtil.readPreference(activity, "accountNo");
                    String cardNumber = respData.cardNumber;
                    if (!TextUtils.isEmpty(respData.subSessionId) && accountUserName.equals(respData.userInfo.accountNo)) {
                        BasicActivity.subSessionId = respData.subSessionId;
                        CacheStore.saveSubSessionId(ctx, BasicActivity.subSessionId);
                    }
                    if (!TextUtils.isEmpty(respData.authToken)
                            && accountUserName.equals(respData.userInfo.accountNo)
                            && PayUtil.isNullOrEmpty(CacheStore.getAuthToken(activity.getApplicationContext()))) {
                        CacheStore.saveAuthToken(activity.getApplicationContext(), respData.authToken);
                    }

                    // A cardNumber of "-1" or an invalid card list sends the flow to the binding
                    // branches further down.
                    if ((!"-1".equals(cardNumber)) && PayUtil.isCardListValid(payCardInfos)) {
                        // cardStrategy "2" or "4" keeps the list as strategyCardList and caches
                        // the result with false as last argument; more than one card opens the
                        // card selector, otherwise AddCardActivity opens in "bindFirstCard" mode.
                        if (BasicActivity.cardStrategy.equals("2") || BasicActivity.cardStrategy.equals("4")) {
                            BasicActivity.strategyCardList = payCardInfos;

                            this.activity.cacheLoginResult(respData.userInfo, payCardInfos, cardNumber, false);

                            if (payCardInfos.size() > 1) {
                                this.activity.openCardSelection();
                            } else {
                                String history = ScanCodePayActivity.history;
                                if (history != null) {
                                    history.equals("NAN");
                                }
                                this.activity.startPage(AddCardActivity.class, "bindFirstCard", errCode);
                            }

                        } else {
                            // Other strategies first check whether binding is needed. If so,
                            // needBindCard is set, the cards are kept as bindCardList and
                            // AddCardActivity opens in "bindFirstCard" mode, returning before the
                            // save-user prompt.
                            if ((payCardInfos != null && PayUtil
                                    .shouldBindCard(payCardInfos))
                                    || !PayUtil.isCardListValid(payCardInfos)) {
                                BasicActivity.needBindCard = true;
                                BasicActivity.bindCardList = payCardInfos;

                                this.activity.cacheLoginResult(respData.userInfo, payCardInfos, respData.cardNumber, true);

                                this.activity.startPage(AddCardActivity.class, "bindFirstCard", errCode);
                                return;
                            }

                            ArrayList<SavedCard> bankCardListH5List = PayUtil
                                    .loadSavedCards(activity.getApplicationContext());
                            // && binds tighter than ||, so the prompt is skipped when the same
                            // account already has saved cards, or when saving user info is turned
                            // off; a new account with saving on sees the prompt.
                            boolean skipSavePrompt = accountUserName
                                    .equals(respData.userInfo.accountNo)
                                    && (bankCardListH5List.size() != 0)
                                    || !PayUtil.isSaveUserInfoOn(activity.getApplicationContext());

                            // Skipping the prompt builds the selected card at once and opens
                            // SelectBankCardActivity with this activity's simple name as the
                            // source page.
                            if (skipSavePrompt) {
                                activity.selectedCard = PayUtil.buildCardSelection(activity,
                                        respData.userInfo, payCardInfos,
                                        respData.cardNumber);
                                BasicActivity.bindCardList = payCardInfos;

                                this.activity.cacheLoginResult(respData.userInfo, payCardInfos, cardNumber, true);

                                this.activity.startPage(SelectBankCardActivity.class, ScanCodePayActivity.class.getSimpleName(), "");
                            } else {
                                // Otherwise the user is asked whether to save their info, and both
                                // button callbacks are given this callback, the reply, the card
                                // list and the card number.
                                PayUtil.showTwoButtonDialog(activity,
                                        activity.getResources().getString(StringRes.ppplugin_save_userinfo_prompt),
                                        activity.getResources().getString(StringRes.confirm),
                                        activity.getResources().getString(StringRes.cancel),
                                        Gravity.CENTER, 30, false,
                                        new SelectBankCardCallback(this, respData, payCardInfos, cardNumber),
                                        new SelectBankCardListCallback(this, payCardInfos, respData, cardNumber));
                            }
                        }

                    } else {
                        // No usable card: strategies "2" and "4" cache with false and go straight
                        // to binding, while other strategies also set needBindCard and
                        // bindCardList and cache with true.
                        if (BasicActivity.cardStrategy.equals("2") || BasicActivity.cardStrategy.equals("4")) {
                            BasicActivity.strategyCardList = payCardInfos;
                            this.activity.cacheLoginResult(respData.userInfo, payCardInfos, cardNumber, false);

                            String history = ScanCodePayActivity.history;
                            if (history != null) {
                                history.equals("NAN");
                            }
                            this.activity.startPage(AddCardActivity.class, "bindFirstCard", errCode);

                        } else {
                            BasicActivity.needBindCard = true;
                            BasicActivity.bindCardList = payCardInfos;

                            this.activity.cacheLoginResult(respData.userInfo, payCardInfos, respData.cardNumber, true);
                            this.activity.startPage(AddCardActivity.class, "bindFirstCard", errCode);
                        }
                    }
                }
            } else if (errCode.equals("0001"))
            {
                // Status "0001" saves any user info present and opens IdentityVerifyActivity with
                // an empty page source.
                if (respData.userInfo != null)
                    PayUtil.saveUserInfo(respData.userInfo);

                this.activity.startPage(IdentityVerifyActivity.class, "", errCode);

            } else if (errCode.equals("0002"))
            {
                // Statuses "0002", "0004" and "0005" all open AddCardActivity in
                // "registerOrRealName" mode and pass the status code on.
                this.activity.startPage(AddCardActivity.class, "registerOrRealName", errCode);
            } else if (errCode.equals("0003"))
            {
                // Status "0003" attaches the converted cards to the user when both exist, then
                // chooses between binding and loading cards.
                if (respData.userInfo != null && payCardInfos != null) {
                    respData.userInfo.cardInfo = PayUtil.convertCardList(payCardInfos);
                }
                // Binding is chosen when cards need binding for a known user, when the list is
                // invalid, or when cardNumber is "-1"; the user is saved only if present.
                if ((payCardInfos != null && PayUtil.shouldBindCard(payCardInfos) && respData.userInfo != null)
                        || !PayUtil.isCardListValid(payCardInfos)
                        || "-1".equals(respData.cardNumber)) {
                    if (respData.userInfo != null) {
                        PaySecurity.secureSave(respData.userInfo, respData.userInfo.userId);
                        PayUtil.saveUserInfo(respData.userInfo);
                    }
                    BasicActivity.needBindCard = true;
                    BasicActivity.bindCardList = payCardInfos;
                    this.activity.cacheLoginResult(respData.userInfo, payCardInfos, respData.cardNumber, true);
                    this.activity.startPage(AddCardActivity.class, "bindFirstCard", errCode);
                } else {
                    // With cards in order, strategies "2" and "4" go to identity verification, and
                    // others request the card list using this reply.
                    if (BasicActivity.cardStrategy.equals("2") || BasicActivity.cardStrategy.equals("4")) {
                        Log.d("ddebug", " 111 to IdentityVerifyActivity ");
                        PayUtil.saveUserInfo(respData.userInfo);
                        this.activity.startPage(IdentityVerifyActivity.class, "", errCode);

                    } else {
                        this.activity.requestCardList(respData);
                    }
                }
            } else if (errCode.equals("0004"))
            {
                this.activity.startPage(AddCardActivity.class, "registerOrRealName", errCode);
            } else if (errCode.equals("0005"))
            {
                this.activity.startPage(AddCardActivity.class, "registerOrRealName", errCode);
            } else if (errCode.equals("0007"))
            {
                // Status "0007" needs user info; with it, the user is saved and
                // SetPasswordActivity opens in "accountActivate" mode.
                if (respData.userInfo == null) {
                    this.activity
                            .finishWithError("2000", this.activity.getResources().getString(StringRes.empty_response));
                } else {
                    PayUtil.saveUserInfo(respData.userInfo);
                    this.activity.startPage(SetPasswordActivity.class, "accountActivate",
                            errCode);
                }
            } else if (errCode.equals("0008")) // 展示错误信息
            {
                // ShowErrorCallback, the dialog's confirm action, is given this callback and the
                // reply, and respMsg is shown as the dialog text.
                PayUtil.showOneButtonDialog(this.activity,
                        respData.respMsg,
                        this.activity.getResources().getString(StringRes.confirm),
                        Gravity.CENTER,
                        30.0F,
                        false,
                        new ShowErrorCallback(this, respData));
            } else {
                // Any unlisted status, such as "0006", ends the activity with code "2000".
                this.activity.finishWithError("2000", this.activity.getResources().getString(StringRes.statuecode_error_prompt));
            }

        } else if (("8002".equals(respData.respCode) || "8003".equals(respData.respCode))) {
            // Codes "8002" and "8003" are reported as they are, with the server's message.
            this.activity.finishWithError(respData.respCode, respData.respMsg);
        } else {
            this.activity.finishWithError("2000", respData.respMsg);
        }
    }

    // 接收通信错误
    @Override
    public void onError(Context ctx, String errCode, String errInfo, BaseResponse rsp) {
        DialogUtil.dismissLoading();

        if (ScanCodePayActivity.isCancelled) {
            return;
        }

        // Transport errors follow the same mapping: "8002" and "8003" pass through, and anything
        // else is reported as "2000" with the error text.
        if (errCode.equals("8002") || errCode.equals("8003")) {
            this.activity.finishWithError(errCode, errInfo);
        } else {
            this.activity.finishWithError("2000", errInfo);
        }
    }

}
