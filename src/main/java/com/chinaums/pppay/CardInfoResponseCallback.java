/*
 * Applies the result of a pay code and token request for one bound card to DisplayViewPayActivity.
 * On success it stores the token, saves keyboard seed items at most once, makes the card the
 * shared selection, relabels the card row and closes the activity's popup if it is showing. It
 * then hands the code strings to showPayCode and updatePayCode. The activity's fields and
 * BasicActivity's static selection are shared state: this class writes them and the activity reads
 * them.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.CardBindInfo;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.GetStrCodeAndTokenAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

/**
 * Handles the pay code and token response for the selected card.
 */
final class CardInfoResponseCallback extends ResponseCallback {

    private final DisplayViewPayActivity activity;
    private final CardBindInfo cardInfo;

    CardInfoResponseCallback(DisplayViewPayActivity activity, CardBindInfo cardInfo) {
        this.activity = activity;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        GetStrCodeAndTokenAction.Response resp = (GetStrCodeAndTokenAction.Response) response;
        // Only a response code of "0000" takes this path. Any other code returns without touching
        // the activity, and failures reported through onError only show the description.
        if ("0000".equals(resp.responseCode)) {
            activity.token = resp.token;

            ArrayList<SeedItemInfo> keyboardSeedNumbers = resp.seedItems;
            // Seeds are stored only while BasicActivity.isSeedSaved is false and the response
            // carries a list; this method never sets that flag itself.
            if (!BasicActivity.isSeedSaved && keyboardSeedNumbers != null) {
                PayUtil.saveSeedItems(activity, keyboardSeedNumbers, resp.seedKey);
            }

            if (cardInfo != null) {
                BasicActivity.selectedCard = cardInfo;
                // selectedPayType must be set here, before the label branch below reads it; a null
                // cardInfo keeps the previous pay type.
                activity.selectedPayType = cardInfo.paymentType;
            }

            if (cardInfo != null) {
                activity.bankIconView.setImageResource(PayUtil.getBankIcon(cardInfo.bankName));

                String bankCardType, bankCardMiddle;
                String str_cardtype;
                str_cardtype = cardInfo.cardType;
                bankCardType = "(" + PayUtil.formatCardNumber(cardInfo.cardNumber) + ")";

                // Example: card type "d" gives the debit string, "C" gives the credit string
                // through equalsIgnoreCase, "8" gives a fixed literal, and any other value such as
                // "5" falls back to credit. The row then reads bankName, that word, and the
                // formatted number in parentheses.
                if (str_cardtype.equals("1") || str_cardtype.equalsIgnoreCase("c")) {
                    bankCardMiddle = activity.getResources().getString(
                            StringRes.ppplugin_add_card_supportcard_credit);
                } else if (str_cardtype.equals("0") || str_cardtype.equalsIgnoreCase("d")) {
                    bankCardMiddle = activity.getResources().getString(
                            StringRes.ppplugin_add_card_supportcard_debit);
                } else if (str_cardtype.equals("8")) {
                    bankCardMiddle = "全民花";
                } else {
                    bankCardMiddle = activity.getResources().getString(
                            StringRes.ppplugin_add_card_supportcard_credit);
                }

                // Pay type "9" is the account balance
                if (!TextUtils.isEmpty(activity.selectedPayType) && activity.selectedPayType
                        .equals("9")) {
                    activity.cardInfoView.setText(activity.getResources().getString(
                            StringRes.ppplugin_accountpay_prompt));
                    // The balance suffix is added only when accountBalance is non-empty after
                    // trimming; the icon below is replaced even when no balance is shown.
                    if (!PayUtil.isNullOrEmpty(activity.accountBalance.trim())) {
                        activity.cardInfoView.append("(¥" + PayUtil.formatAmount(activity
                                .accountBalance, 1) + ")");
                    }
                    activity.bankIconView.setImageResource(DrawableIds.qmf_icon);
                } else {
                    activity.cardInfoView.setText(cardInfo.bankName
                            + bankCardMiddle + bankCardType);
                }
            }

            // A missing or hidden popup is skipped, so this step does nothing when the popup was
            // never opened.
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }

            if (cardInfo != null) {
                activity.selectedCardNumber = cardInfo.cardNumber;
            }
            // showPayCode receives both code strings and updatePayCode only the main one. They run
            // last so that the token, card and selection are already in place.
            activity.showPayCode(resp.strCode, resp.strCodeExtra);
            activity.updatePayCode(resp.strCode);
        }
    }

    @Override
    public void onError(Context context, String code, String desc, BaseResponse response) {
        DialogUtil.showMessage(context, desc);
    }
}
