/*
 * When a selection is confirmed, it shows the loading dialog and sends the chosen ids and the
 * phone number, under the activity's token, to add the relations. RelationResultCallback handles
 * the reply and reaches the activity through this listener's field. The subscriber is stored as
 * the activity's current request.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.request.auth.RelationStudentParams;

import io.reactivex.Observable;

import java.util.ArrayList;

class StudentSelectListener implements BindStudentSelectView.SelectConfirmListener
{
    final BindStudentActivity activity;

    StudentSelectListener(BindStudentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String phoneNum, ArrayList<String> ids)
    {
        activity.showLoadingDialog();
        final Observable observable = ApiClient.getInstance().getApiService()
                .userApi().addRelationStudent(activity.token, new RelationStudentParams(ids, phoneNum));
        final RelationResultCallback subscriber = new RelationResultCallback(this);
        ApiClient.subscribe(observable, subscriber);
        activity.requestSubscriber = subscriber;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }
}
