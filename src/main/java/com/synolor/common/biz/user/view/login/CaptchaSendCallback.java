/*
 * Handles the result of a captcha send request and updates the captcha input layout's send state
 * or countdown. Success clears the activity's captchaData, saves the send time for the phone in
 * CaptchaCache, and puts the layout in the sent state. On failure it chooses a branch by error
 * code: a countdown is worked out from the server's remaining time or the cached send time, or
 * sending is turned off, or human verification is opened.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.prefs.user.CaptchaCache;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaSendCallback extends ApiSubscriber<EmptyEntity> {

    /**
     * Gives access to the activity through listener.activity; it is not kept as a field of its
     * own.
     */
    final CaptchaRequestListener listener;

    CaptchaSendCallback(CaptchaRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(EmptyEntity empty) {
        listener.activity.captchaData = null;
        // Saves the time of this send per phone; the failure branch for code 11010001 later reads
        // it to work out how far into the 60 second window the phone is.
        CaptchaCache.saveCaptchaTime(listener.activity, listener.activity.phone, System.currentTimeMillis());
        ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_send_success, null, 1, 1);
        listener.activity.captchaLayout.updateSendState(true);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // Clears captchaData on failure too, so the next send never reuses it.
        listener.activity.captchaData = null;
        if (11010001 == errorCode) {
            ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_frequency_limit, null, 1, 1);
            // Starts from the elapsed time since the cached send. A remainTime field in the JSON
            // error message overrides it; if the message is not JSON, the cached value stays.
            long last = System.currentTimeMillis();
            // 发送时间太密集，需要算一下是不是两次发送时间间隔已经超过1分钟
            long timeDiff = last - CaptchaCache.getCaptchaTime(listener.activity, listener.activity.phone);
            try {
                JSONObject object = new JSONObject(errorMsg);
                if (object.has("remainTime")) {
                    double remainTime = object.optDouble("remainTime", 0);
                    // Turns seconds remaining into milliseconds elapsed. For example, remainTime
                    // 12.5 gives 60000 - 12500 = 47500, so the countdown shown below is 12500 ms.
                    // A remainTime of 0 gives 60000, which re-enables sending.
                    timeDiff = 60000 - ((int) (remainTime * 1000));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clamps negative values, for example a remainTime above 60 seconds. Zero elapsed then
            // starts a full 60000 ms countdown.
            timeDiff = Math.max(0, timeDiff);
            if (timeDiff >= 60000) {
                // 可以发送
                listener.activity.captchaLayout.updateSendState(false);
            } else {
                // 进入倒计时状态
                listener.activity.captchaLayout.setTimerCountDown(60000 - timeDiff);
            }
        } else if (11010017 == errorCode) {
            // 发送次数超限，不再允许发送验证码
            ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_over_five_time, null, 1, 1);
            listener.activity.captchaLayout.updateSendState(false);
        } else if (11010019 == errorCode) {
            // This code opens HumanVerificationActivity and leaves the layout's send state
            // unchanged.
            HumanVerificationActivity.start(listener.activity);
        } else {
            // Only toasts the server message when the network layer has not already shown an
            // error. The send state is reset either way.
            if (!netErrorShown) {
                ToastUtils.showToastWithDefaultOffset(listener.activity, errorMsg, null, 1, 1);
            }
            listener.activity.captchaLayout.updateSendState(false);
        }
    }

}
