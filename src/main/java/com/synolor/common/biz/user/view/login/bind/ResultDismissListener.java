/*
 * Closes the bind screen once the result dialog is dismissed. The exit animation and the result
 * flag are chosen from the relation result the listener was built with.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.content.DialogInterface;
import android.view.View;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;

class ResultDismissListener implements DialogInterface.OnDismissListener
{
    final BindStudentActivity activity;
    final RelationStudentResultData data;

    ResultDismissListener(BindStudentActivity activity, RelationStudentResultData data)
    {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // With no successes, the screen exits with the NORMAL animation and false.
        if (CollectionsUtil.isEmpty(data.getSuccessList()))
        {
            BindStudentActivity.finishWithAnimation(activity, LoginLoadingBaseActivity.ExitAnimation.NORMAL, false);
        }
        else
        {
            // With at least one success, the exit uses BOTTOM only while the title bar's right
            // image is visible, and NORMAL otherwise; both pass true.
            if (activity.titleBar.getRightImageView().getVisibility() == View.VISIBLE)
            {
                BindStudentActivity.finishWithAnimation(activity, LoginLoadingBaseActivity.ExitAnimation.BOTTOM, true);
            }
            else
            {
                BindStudentActivity.finishWithAnimation(activity, LoginLoadingBaseActivity.ExitAnimation.NORMAL, true);
            }
        }
    }
}
