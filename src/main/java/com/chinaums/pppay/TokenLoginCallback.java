/*
 * Runs when a token login's action completes. It marks the session as logged in, stores the
 * token's card list in BasicActivity and through saveLoginInfo, then opens SelectBankCardActivity
 * with WelcomeActivity named as the caller.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.util.ActionCallback;

final class TokenLoginCallback implements ActionCallback {
	final WelcomeActivity activity;
	final TokenLoginAction.ResponseToken token;

	TokenLoginCallback(WelcomeActivity activity, TokenLoginAction.ResponseToken token) {
		this.activity = activity;
		this.token = token;
	}

	@Override
	public void onComplete() {
		BasicActivity.loggedIn = true;
		BasicActivity.cardList = token.cardList;
		activity.saveLoginInfo(token.sysId, token.cardList, token.extra, true);
		activity.goToActivity(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
	}
}
