/*
 * Handles the reply to the request that relates the selected students to the account. Login state
 * is checked first. For a logged-in user with no failed entries, a success toast is shown and the
 * screen closes; if any entries failed, the fail dialog opens. For a user who is not logged in, a
 * non-empty success list goes to BindStudentActivity.onRelationSuccess, and an empty one opens the
 * fail dialog.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.StringResources;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.util.ToastUtils;

class RelationResultCallback extends ApiSubscriber<RelationStudentResultData>
{
    final StudentSelectListener parent;

    RelationResultCallback(StudentSelectListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess(RelationStudentResultData data)
    {
        if (UserSession.getInstance().isLoggedIn())
        {
            // Here an empty fail list counts as full success.
            if (CollectionsUtil.isEmpty(data.getFailList()))
            {
                parent.activity.dismissLoadingDialog();
                parent.activity.studentSelectView.hide();
                ToastUtils.showToastResId(parent.activity, StringResources.login_bind_tips_success, null, 1, 1);
                // The final flag is true here. ResultDismissListener passes false when nothing was
                // bound.
                BindStudentActivity.finishWithAnimation(parent.activity, LoginLoadingBaseActivity.ExitAnimation.NORMAL,
                        true);
            }
            else
            {
                parent.activity.dismissLoadingDialog();
                parent.activity.studentSelectView.hide();
                parent.activity.showFailDialog(data);
            }
        }
        else if (!CollectionsUtil.isEmpty(data.getSuccessList()))
        {
            BindStudentActivity.onRelationSuccess(parent.activity, data);
        }
        else
        {
            parent.activity.dismissLoadingDialog();
            parent.activity.studentSelectView.hide();
            parent.activity.showFailDialog(data);
        }
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
        parent.activity.dismissLoadingDialog();
        // The server message is toasted only if the network layer has not already shown an error.
        // Unlike the other failure paths in this chain, the selection view is not hidden here.
        if (!netErrorShown)
        {
            ToastUtils.showToastWithDefaultOffset(parent.activity, msg, null, 1, 1);
        }
    }
}
