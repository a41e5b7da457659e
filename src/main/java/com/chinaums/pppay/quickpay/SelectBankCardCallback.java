/*
 * Action callback run after a scan-code login. Unless cardSelectMode is exactly "1", it clears the
 * security state and opens identity verification with code "0000". In mode "1" it saves the user's
 * cards and card number, caches them on the activity, then opens bank card selection. Both jumps
 * pass ScanCodePayActivity's simple name as the caller.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.net.action.TokenLoginAction.ResponseToken;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class SelectBankCardCallback implements ActionCallback {

    final ScanCodeLoginCallback outer;
    final ResponseToken token;
    final ArrayList cardList;
    final String extra;

    SelectBankCardCallback(ScanCodeLoginCallback outer, ResponseToken token, ArrayList cardList, String extra) {
        this.outer = outer;
        this.token = token;
        this.cardList = cardList;
        this.extra = extra;
    }

    @Override
    public final void execute() {
        // A null, empty or any value other than "1" takes the identity path; for example "0"
        // verifies identity, while "1" selects a card.
        if (PayUtil.isEmpty(BasicActivity.cardSelectMode) || !"1".equals(BasicActivity.cardSelectMode)) {
            outer.activity.getApplicationContext();
            PaySecurity.clearSecurityState();
            outer.activity.jumpTo(IdentityVerifyActivity.class, ScanCodePayActivity.class.getSimpleName(), "0000");
        } else {
            PayUtil.saveCards(outer.activity, token.userId, cardList, token.cardInfo);
            PayUtil.saveCardNo(outer.activity, token.cardNo);
            ScanCodePayActivity.cacheBankCards(outer.activity, token.userId, cardList, extra, true);
            outer.activity.jumpTo(SelectBankCardActivity.class, ScanCodePayActivity.class.getSimpleName(), "");
        }
    }

}
