/*
 * Validates the phone number typed into the bind screen and requests a captcha for it.
 * canSendCaptcha checks the number in phoneEditLayout and reports whether it can be used.
 * onSendCaptcha reads the same field again and sends the request, so the number sent is whatever
 * the field holds at that moment. The request's subscriber is registered with the activity
 * alongside its other requests.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.text.TextUtils;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.request.auth.CaptchaParams;
import com.synolor.common.widget.input.bind.InputBindPhoneEditLayout;
import com.synolor.framework.util.StringUtils;

import io.reactivex.Observable;

class BindPhoneInputListener implements InputBindPhoneEditLayout.SendCaptchaListener
{
    final BindStudentActivity activity;

    BindPhoneInputListener(BindStudentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean canSendCaptcha()
    {
        // The checks run in order: empty, then not a mobile number, then the same as the
        // activity's current phone. The first failure shows its message on the field and returns
        // false, so only one error appears.
        final String phoneNum = activity.phoneEditLayout.getPhoneNum();
        if (TextUtils.isEmpty(phoneNum))
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_phone_num_tips_empty), true);
            return false;
        }
        if (!StringUtils.isMobileNumber(phoneNum))
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_phone_num_tips_wrong), true);
            return false;
        }
        // activity.phone is the receiver of equals, so it must be non-null when this runs.
        if (activity.phone.equals(phoneNum))
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_bind_tips_same_phone), true);
            return false;
        }
        return true;
    }

    @Override
    public void onSendCaptcha()
    {
        final String phoneNum = activity.phoneEditLayout.getPhoneNum();
        // The captcha data held by the activity is sent together with the number.
        final CaptchaParams params = new CaptchaParams(phoneNum, activity.captchaData);
        final Observable observable = ApiClient.getInstance().getApiService().userApi()
                .sendCaptcha(params);
        // The subscriber gets this listener and the number, so the reply can reach the activity
        // and the number that was sent.
        final CaptchaSendSubscriber subscriber = new CaptchaSendSubscriber(this, phoneNum);
        ApiClient.subscribe(observable, subscriber);
        activity.addRetrofitSubscriber(subscriber);
    }
}
