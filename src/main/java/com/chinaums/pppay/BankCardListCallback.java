/*
 * Handles the reply to a bound bank card list request for SelectBankCardActivity, setting the
 * activity's loadStatus and card data. onStart sets loadStatus to 1. A "0000" reply with a
 * non-empty list stores card info in the activity and AppSession, then either caches the list for
 * pay modes 2, 4 and 5 or saves a default card or keeps the list, and calls showCardList. Empty
 * lists, other codes and failures leave loadStatus at 1.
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
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class BankCardListCallback extends ResponseCallback {
    /**
     * When true, a reply may pick a default card through PayUtil.saveDefaultCard instead of
     * publishing the list to BasicActivity.bankCardList.
     */
    final Boolean autoSelect;
    final SelectBankCardActivity selectBankCardActivity;

    BankCardListCallback(SelectBankCardActivity selectBankCardActivity, Boolean autoSelect) {
        this.selectBankCardActivity = selectBankCardActivity;
        this.autoSelect = autoSelect;
    }

    @Override
    public final void onStart(Context context) {
        super.onStart(context);
        this.selectBankCardActivity.loadStatus = 1;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetBindBankCardListAction.Response cardListResponse = (GetBindBankCardListAction.Response) response;
        if (!TextUtils.isEmpty(cardListResponse.respCode) && cardListResponse.respCode.equals("0000")) {
            ArrayList<SeedItemInfo> cardList = cardListResponse.cardList;
            if (cardList != null && cardList.size() > 0) {
                this.selectBankCardActivity.bankCardInfo = PayUtil.buildCardInfo(cardList);
                // A blank built value is kept in the activity but is not copied to AppSession, so
                // AppSession keeps its earlier card info.
                if (!PayUtil.isBlank(this.selectBankCardActivity.bankCardInfo)) {
                    AppSession.bankCardInfo = this.selectBankCardActivity.bankCardInfo;
                }

                PayCardInfo payCardInfo = new PayCardInfo();
                String userSysId;
                // When the page was opened from DialogPayActivity, the account number and user
                // system id come from stored preferences; from any other page they come from
                // AppSession.
                if (this.selectBankCardActivity.pageFrom.equals(DialogPayActivity.class.getSimpleName())) {
                    payCardInfo.accountNo = PayUtil.getPreference(this.selectBankCardActivity.getApplicationContext(), "accountNo");
                    userSysId = PayUtil.getPreference(this.selectBankCardActivity.getApplicationContext(), "usrsysid");
                } else {
                    payCardInfo.accountNo = AppSession.accountNo;
                    userSysId = AppSession.userSysId;
                }

                payCardInfo.userSysId = userSysId;
                payCardInfo.userPhone = AppSession.userPhone;
                payCardInfo.userName = AppSession.userName;
                // For pay modes "2", "4" and "5", only the quick pay list is set and loadStatus is
                // not changed here, while the other modes set it to 0.
                if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5") || BasicActivity.payMode.equals("4")) {
                    BasicActivity.quickPayCardList = cardList;
                } else {
                    if (this.autoSelect) {
                        // A default card is saved only when no card has been chosen yet or the
                        // page is DialogPayActivity, and the first card has a card number. For
                        // example, with cardChosen true on another page, nothing is saved and
                        // showCardList still runs.
                        if ((!BasicActivity.cardChosen || this.selectBankCardActivity.pageFrom.equals(DialogPayActivity.class.getSimpleName()))
                                && !TextUtils.isEmpty(cardList.get(0).cardNo)) {
                            PayUtil.saveDefaultCard(this.selectBankCardActivity, payCardInfo, cardList, cardListResponse.defaultCardId);
                        }
                    } else {
                        BasicActivity.bankCardList = cardList;
                    }
                    this.selectBankCardActivity.loadStatus = 0;
                }
                this.selectBankCardActivity.showCardList();
                return;
            }

            // A "0000" reply with a null or empty list shows no message and does not call
            // showCardList.
            this.selectBankCardActivity.loadStatus = 1;
        } else {
            this.selectBankCardActivity.loadStatus = 1;
            DialogUtil.showMessage(context, cardListResponse.errMsg);
        }

    }

    @Override
    public final void onFailure(Context context, String errCode, String errInfo, BaseResponse response) {
        super.onFailure(context, errCode, errInfo, response);
        this.selectBankCardActivity.loadStatus = 1;
    }

}
