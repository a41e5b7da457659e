/*
 * Handles the GetBindBankCardListAction reply for DisplayViewPayActivity. A reply without respCode
 * "0000" only shows its message, and an empty card list closes the activity and ends the payment.
 * Otherwise the card summary and list go into static fields shared through AppSession and
 * BasicActivity. Outside pay modes "2" and "5" it then picks a default card into the activity's
 * selectedCardNo and selectedCardType and calls refreshView. Timeout and failure are left to
 * ResponseCallback.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.AppSession;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.GetBindBankCardListAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class DisplayViewCardListCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    final Boolean saveCards;

    /**
     * saveCards matters only outside pay modes "2" and "5": true may persist the list through
     * PayUtil.saveCardList, false only caches it in BasicActivity.cachedCardList.
     */
    DisplayViewCardListCallback(DisplayViewPayActivity displayViewPayActivity, Boolean saveCards) {
        this.activity = displayViewPayActivity;
        this.saveCards = saveCards;
    }

    @Override
    public final void onTimeout(Context context) {
        super.onTimeout(context);
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        GetBindBankCardListAction.Response response = (GetBindBankCardListAction.Response) baseResponse;
        // A null or empty respCode fails just like any code other than "0000", and no shared state
        // changes in that case.
        if (TextUtils.isEmpty(response.respCode) || !response.respCode.equals("0000")) {
            DialogUtil.showMessage(context, response.respMsg);
            return;
        }
        ArrayList<SeedItemInfo> cardList = response.cardList;
        // A null or empty list counts as a finished flow, not an error: the activity closes and
        // PayManager ends the payment before anything shared is written.
        if (cardList == null || cardList.size() <= 0) {
            this.activity.finish();
            PayManager.getInstance().finishPay();
            return;
        }
        this.activity.cardSummary = PayUtil.summarizeCards(cardList);
        // AppSession keeps its earlier summary unless PayUtil.isNullOrEmpty rejects the new one,
        // so an empty result never overwrites it.
        if (!PayUtil.isNullOrEmpty(this.activity.cardSummary)) {
            AppSession.cardSummary = this.activity.cardSummary;
        }
        PayCardInfo payCardInfo = new PayCardInfo();
        // pageFrom must be non-null here or equals throws; from DialogPayActivity the ids come
        // from values saved under "accountNo" and "usrsysid", otherwise from AppSession.
        if (this.activity.pageFrom.equals(DialogPayActivity.class.getSimpleName())) {
            payCardInfo.accountNo = PayUtil.getSavedValue(this.activity.getApplicationContext(), "accountNo");
            payCardInfo.userSysId = PayUtil.getSavedValue(this.activity.getApplicationContext(), "usrsysid");
        } else {
            payCardInfo.accountNo = AppSession.accountNo;
            payCardInfo.userSysId = AppSession.userSysId;
        }
        payCardInfo.userName = AppSession.userName;
        payCardInfo.mobileNo = AppSession.mobileNo;
        // In these two modes the list is only parked in pendingCardList, with no filtering,
        // default-card choice or view refresh.
        if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5")) {
            BasicActivity.pendingCardList = cardList;
        } else {
            if (this.saveCards.booleanValue()) {
                // Quick mode skips saving unless the page came from DialogPayActivity, and saving
                // also needs a non-empty seed on cardList.get(0); later cards are not checked.
                if (!(BasicActivity.isQuickMode && !this.activity.pageFrom.equals(DialogPayActivity.class.getSimpleName()))) {
                    if (!TextUtils.isEmpty(cardList.get(0).seed)) {
                        PayUtil.saveCardList(this.activity, payCardInfo, cardList, response.statusFlag);
                    }
                }
            } else {
                BasicActivity.cachedCardList = cardList;
            }
            // Filtering runs on both the save and the cache path, before the statusFlag check.
            this.activity.filteredCards = PayUtil.filterCards(this.activity, cardList, WelcomeActivity.cardFilter);
            // "-1" ends the payment flow
            if (response.statusFlag.equals("-1")) {
                // Pending message 7 on the activity handler is removed first so it cannot run
                // against the finished activity.
                this.activity.handler.removeMessages(7);
                this.activity.finish();
                PayManager.getInstance().finishPay();
                return;
            }
            // The default card comes from the unfiltered response.cardList, not filteredCards; it
            // must be non-null since its fields are read at once.
            BasicActivity.defaultCard = PayUtil.getDefaultCard(this.activity, payCardInfo, response.cardList, response.statusFlag);
            this.activity.selectedCardNo = BasicActivity.defaultCard.cardNo;
            this.activity.selectedCardType = BasicActivity.defaultCard.cardType;
            this.activity.refreshView();
        }
    }

    @Override
    public final void onFailure(Context context, String errorCode, String errorMessage, BaseResponse baseResponse) {
        super.onFailure(context, errorCode, errorMessage, baseResponse);
    }
}
