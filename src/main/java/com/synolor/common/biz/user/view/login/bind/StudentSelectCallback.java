/*
 * Handles the lookup of students for the entered phone number. On success it dismisses the loading
 * dialog. If nothing comes back it shows an error on the phone field; otherwise it opens the
 * selection view with the list and the activity's confirm listener. On failure, four server codes
 * map to errors on the input fields, and any other code falls back to a toast.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.util.ToastUtils;

import java.util.ArrayList;

class StudentSelectCallback extends ApiSubscriber<ArrayList<Student>>
{
    final BindStudentActivity activity;
    final String phoneNum;

    StudentSelectCallback(BindStudentActivity activity, String phoneNum)
    {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onSuccess(final ArrayList<Student> data)
    {
        activity.dismissLoadingDialog();
        if (CollectionsUtil.isEmpty(data))
        {
            // An empty result keeps the user on the phone field with a message instead of opening
            // an empty picker.
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_bind_tips_no_curriculum),
                    true);
        }
        else
        {
            // The phone number is passed to the selection view so that confirming can send it
            // together with the chosen ids.
            activity.studentSelectView.show(activity, phoneNum, data, activity.selectConfirmListener);
        }
    }

    @Override
    public void onFailed(final int code, final String msg, final boolean netErrorShown)
    {
        activity.dismissLoadingDialog();
        // Codes 11020009, 11050009 and 11050010 put their messages under the phone field; 11050011
        // puts its message under the captcha field instead.
        if (code == 11020009)
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_phone_num_tips_wrong), true);
        }
        else if (code == 11050009)
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_bind_tips_not_register),
                    true);
        }
        else if (code == 11050010)
        {
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_bind_tips_same_phone), true);
        }
        else if (code == 11050011)
        {
            activity.captchaEditLayout.showError(activity.getString(StringResources.login_captcha_tips_wrong), true);
        }
        else if (!netErrorShown)
        {
            // Any other code falls back to a toast with the server message unless netErrorShown is
            // set.
            ToastUtils.showToastWithDefaultOffset(activity, msg, null, 1, 1);
        }
    }
}
