/*
 * Sends a captcha request for the activity's phone number when the input layout asks for one. It
 * hands the response to CaptchaSendCallback, which reads the activity back through this listener's
 * field.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.request.auth.CaptchaParams;
import com.synolor.common.widget.input.InputCaptchaEditLayout;

import io.reactivex.Observable;

/**
 * Sending is never blocked here, because canSendCaptcha returns true in every case.
 */
class CaptchaRequestListener implements InputCaptchaEditLayout.SendCaptchaListener {

    final CaptchaInputActivity activity;

    CaptchaRequestListener(CaptchaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendCaptcha(boolean isVoice) {
        // 调用接口
        activity.retryable = isVoice;
        // Sends the activity's current captchaData with the phone number; CaptchaSendCallback sets
        // that field to null once the request finishes, whether it succeeded or failed.
        CaptchaParams params = new CaptchaParams(activity.phone, activity.captchaData);
        Observable observable = ApiClient.getInstance().getApiService().userApi().sendCaptcha(params);
        CaptchaSendCallback requestSubscriber = new CaptchaSendCallback(this);
        ApiClient.subscribe(observable, requestSubscriber);
        // Registers the subscriber with the activity's own list of subscribers as well as
        // subscribing it.
        activity.addRetrofitSubscriber(requestSubscriber);
    }

    @Override
    public boolean canSendCaptcha() {
        return true;
    }

}
