/*
 * Handles the token returned when switching to a student. On success it starts the config request
 * with that token through StudentConfigSubscriber, which reads this object's view, activity and
 * student fields. On failure it closes the loading dialog. Each callback returns early once the
 * activity is no longer alive.
 */
package com.syvatro.live.control.tab.learn.widget;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.retrofit.BaseSubscriber;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.common.util.XToast;

class StudentSwitchSubscriber extends BaseSubscriber<Token> {

    final TabLearnEmptyView emptyView;
    final CommonActivity activity;
    final Student student;

    StudentSwitchSubscriber(TabLearnEmptyView emptyView, CommonActivity activity, Student student) {
        this.emptyView = emptyView;
        this.activity = activity;
        this.student = student;
    }

    @Override
    public void onSuccess(Token user) {
        if (!activity.isAlive()) return;
        // The subscription is stored in the view's studentSubscriber field and then registered
        // with the activity.
        emptyView.studentSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().getNewXiaoHttpsService().getConfigApi()
                .getStudentConfig(user.getToken()), new StudentConfigSubscriber(this, user));
        activity.addRetrofitSubscriber(emptyView.studentSubscriber);
    }

    @Override
    public void onFailed(int errCode, final String errMsg, String data, boolean netError) {
        if (!activity.isAlive()) return;
        emptyView.dismissLoadingDialog();
        // Network errors only close the dialog, while other errors also show the returned message.
        if (!netError) {
            XToast.show(emptyView.getContext(), errMsg, null, 1, 1);
        }
    }
}
