/*
 * Action callback that shows the login token's errorMessage on the activity under error code
 * "2000", the same code used for other request errors.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.net.action.TokenLoginAction.ResponseToken;
import com.chinaums.pppay.util.ActionCallback;

final class ShowErrorCallback implements ActionCallback {

    final ScanCodeLoginCallback outer;
    final ResponseToken token;

    ShowErrorCallback(ScanCodeLoginCallback outer, ResponseToken token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public final void execute() {
        outer.activity.showError("2000", token.errorMessage);
    }

}
