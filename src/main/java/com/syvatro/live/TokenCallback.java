/*
 * Stores the refreshed token on the session, but only if the user is still logged in when the
 * response arrives, so a token returned after logout is not written back. A failed request changes
 * nothing.
 */
package com.syvatro.live;

import com.synolor.common.account.UserSession;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.Token;

class TokenCallback extends ApiSubscriber<Token> {
    final MainActivity activity;
    TokenCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(Token bean) {
        if(!UserSession.getInstance().isLoggedIn()){
            return;
        }
        UserSession.getInstance().setAccount(bean.getToken());
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
