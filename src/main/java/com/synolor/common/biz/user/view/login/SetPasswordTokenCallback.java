/*
 * Completes the set-password chain. An empty token in the response leaves the user's earlier token
 * in place, and login goes ahead either way. Failure dismisses the loading dialog and shows a
 * toast.
 */
package com.synolor.common.biz.user.view.login;

import android.text.TextUtils;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.util.ToastUtils;

class SetPasswordTokenCallback extends ApiSubscriber<Token> {
    final SetPasswordCallback parent;
    /**
     * This is the user returned by the first request; its token may be replaced before it is
     * handed to handleLoginUser.
     */
    final XiaoUser user;

    SetPasswordTokenCallback(SetPasswordCallback parent, XiaoUser user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onSuccess(Token token) {
        // For example, an empty or null token keeps the token from the earlier request.
        if (!TextUtils.isEmpty(token.getToken())) {
            user.setToken(token.getToken());
        }
        parent.activity.handleLoginUser(user);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        parent.activity.dismissLoadingDialog();
        // 验证码错误
        if (11020001 == errorCode) {
            ToastUtils.showToastResId(parent.activity, StringResources.login_captcha_tips_wrong, null, 1, 1);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(parent.activity, errorMsg, null, 1, 1);
        }
    }
}
