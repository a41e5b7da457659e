/*
 * Handles the result of checking an entered captcha. On success it dismisses the loading dialog
 * and moves on to the password screen, passing the activity's captcha type, phone and WeChat union
 * id along with the captcha this callback was built with. On failure it shows an inline error or a
 * toast.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;

class CaptchaVerifyCallback extends ApiSubscriber<EmptyEntity> {

    final CaptchaInputActivity activity;
    /**
     * This is the captcha value that was submitted, captured when the request was made, so later
     * edits to the input do not change what is passed on.
     */
    final String captcha;

    CaptchaVerifyCallback(CaptchaInputActivity activity, String captcha) {
        this.activity = activity;
        this.captcha = captcha;
    }

    @Override
    public void onSuccess(EmptyEntity empty) {
        activity.dismissLoadingDialog();
        PasswordInputActivity.startForResult(activity, activity.getCaptchaType(), activity.phone, captcha, activity.wxUnionId);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // Error code 11010010 shows the wrong-captcha message inline on the captcha layout instead
        // of a toast, even if a network error was already shown.
        if (11010010 == errorCode) {
            // 验证码填写错误啦
            activity.captchaLayout.showError(activity.getString(StringResources.login_captcha_tips_wrong), true);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }

}
