/*
 * Handles the response to a captcha send on the bind screen, reaching the activity through the
 * BindPhoneInputListener it was created with. Success records the send time for the phone in
 * CaptchaCache, starts the countdown and focuses the captcha field. Failures pick by status code
 * among a recalculated countdown, a stopped countdown, the human verification screen, or the
 * server message.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.widget.Toast;

import com.synolor.common.StringResources;
import com.synolor.common.biz.user.view.login.HumanVerificationActivity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.prefs.user.CaptchaCache;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaSendSubscriber extends ApiSubscriber<EmptyEntity> {
    final BindPhoneInputListener listener;
    final String phoneNum;

    CaptchaSendSubscriber(final BindPhoneInputListener bindPhoneInputListener, final String phone) {
        listener = bindPhoneInputListener;
        phoneNum = phone;
    }

    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        // captchaData is cleared on every outcome, success or failure.
        listener.activity.captchaData = null;
        if (statusCode == 11010001) {
            ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_frequency_limit, null,
                    Toast.LENGTH_LONG, 1);
            long captchaTime = CaptchaCache.getCaptchaTime(listener.activity, phoneNum);
            // Elapsed time since the last cached send for this phone; it is used when msg does not
            // parse as JSON.
            long diffTime = System.currentTimeMillis() - captchaTime;
            try {
                // If msg is JSON, elapsed becomes 60000 minus remainTime in ms. remainTime 42.5
                // gives 17500 elapsed and a 42500 ms countdown; a missing field counts as 0, which
                // gives 60000 and stops the countdown.
                JSONObject jsonObject = new JSONObject(msg);
                double remainTime = jsonObject.optDouble("remainTime", 0);
                //ms
                diffTime = 60000 - (int) (remainTime * 1000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The floor at 0 keeps the countdown at most 60000 ms. A value of 60000 or more means
            // the wait is over.
            diffTime = Math.max(0, diffTime);
            if (diffTime >= 60000L) {
                listener.activity.phoneEditLayout.setCountingDown(false);
            } else {
                listener.activity.phoneEditLayout.setTimerCountDown(60000L - diffTime);
            }
            listener.activity.captchaEditLayout.focusEditText();
        } else if (statusCode == 11010017) {
            ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_over_five_time, null,
                    Toast.LENGTH_LONG, 1);
            listener.activity.phoneEditLayout.setCountingDown(false);
        } else if (statusCode == 11010019) {
            // This code opens the human verification screen and leaves the countdown state
            // unchanged.
            HumanVerificationActivity.start(listener.activity);
        } else {
            // netErrorShown prevents a second message when a network error was already shown.
            if (!netErrorShown) {
                ToastUtils.showToastWithDefaultOffset(listener.activity, msg, null,
                        Toast.LENGTH_LONG, 1);
            }
            listener.activity.phoneEditLayout.setCountingDown(false);
        }
    }

    @Override
    public void onSuccess(final EmptyEntity o) {
        listener.activity.captchaData = null;
        // This stored time is what the 11010001 branch later subtracts from the current time.
        CaptchaCache.saveCaptchaTime(listener.activity, phoneNum, System.currentTimeMillis());
        ToastUtils.showToastResId(listener.activity, StringResources.login_captcha_send_success,
                null, Toast.LENGTH_LONG, 1);
        listener.activity.phoneEditLayout.setCountingDown(true);
        listener.activity.captchaEditLayout.focusEditText();
    }
}
