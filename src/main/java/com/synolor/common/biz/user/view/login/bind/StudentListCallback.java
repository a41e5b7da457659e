/*
 * Receives the student list, sets its first student using the activity's token, and hands the
 * reply to TokenCallback, which then starts the config request. The relation result passed in is
 * kept so later steps in the chain can read it through this object.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.RelationStudentResultData;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.StudentList;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class StudentListCallback extends ApiSubscriber<StudentList>
{
    final BindStudentActivity activity;
    final RelationStudentResultData data;

    StudentListCallback(BindStudentActivity activity, RelationStudentResultData data)
    {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess(StudentList data)
    {
        // The list must hold at least one student, or get(0) throws; any students after the first
        // are ignored.
        final Student student = data.getStudentList().get(0);
        final SetStudentParams params = new SetStudentParams(student.getId());
        final Observable observable = ApiClient.getInstance().getApiService().userApi().setStudentWithToken(activity.token,
                params);
        final TokenCallback subscriber = new TokenCallback(this, student);
        ApiClient.subscribe(observable, subscriber);
        // This replaces the previous subscriber held in requestSubscriber, so the field points at
        // the latest request in the chain.
        activity.requestSubscriber = subscriber;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
        // On failure the loading dialog is dismissed, the message is toasted unless already shown,
        // and the selection view is hidden.
        activity.dismissLoadingDialog();
        if (!netErrorShown)
        {
            ToastUtils.showToastWithDefaultOffset(activity, msg, null, 1, 1);
        }
        activity.studentSelectView.hide();
    }
}
