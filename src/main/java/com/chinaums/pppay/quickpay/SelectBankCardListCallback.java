/*
 * Action callback that marks a card list as present, stores it in the static BasicActivity cache,
 * caches it for the token's user on the activity and opens bank card selection.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.net.action.TokenLoginAction.ResponseToken;
import com.chinaums.pppay.util.ActionCallback;

import java.util.ArrayList;

final class SelectBankCardListCallback implements ActionCallback {

    final ScanCodeLoginCallback outer;
    final ArrayList cardList;
    final ResponseToken token;
    final String extra;

    SelectBankCardListCallback(ScanCodeLoginCallback outer, ArrayList cardList, ResponseToken token, String extra) {
        this.outer = outer;
        this.cardList = cardList;
        this.token = token;
        this.extra = extra;
    }

    @Override
    public final void execute() {
        // These are statics on BasicActivity, so the flag and list stay set after this callback
        // returns and are shared by every screen that reads them.
        BasicActivity.hasCardList = true;
        BasicActivity.cardListCache = cardList;
        ScanCodePayActivity.cacheBankCards(outer.activity, token.userId, BasicActivity.cardListCache, extra, true);
        outer.activity.jumpTo(SelectBankCardActivity.class, ScanCodePayActivity.class.getSimpleName(), "");
    }

}
