/*
 * Middle step of the set-student chain. After the student is set, it receives a Token, fetches the
 * dynamic-show config, and passes the new token on to StudentConfigCallback. It reaches the
 * activity and the relation result through its parent StudentListCallback.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class TokenCallback extends ApiSubscriber<Token>
{
    final StudentListCallback parent;
    final Student student;

    TokenCallback(StudentListCallback parent, Student student)
    {
        this.parent = parent;
        this.student = student;
    }

    @Override
    public void onSuccess(Token data)
    {
        final Observable observable = ApiClient.getInstance().getAppService().getStudy()
                .getDynamicShow(parent.activity.token);
        final StudentConfigCallback subscriber = new StudentConfigCallback(this, data);
        ApiClient.subscribe(observable, subscriber);
        parent.activity.requestSubscriber = subscriber;
        parent.activity.addRetrofitSubscriber(parent.activity.requestSubscriber);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
        // A failure here ends the chain: the loading dialog is dismissed, the message is toasted
        // unless already shown, and the selection view is hidden.
        parent.activity.dismissLoadingDialog();
        if (!netErrorShown)
        {
            ToastUtils.showToastWithDefaultOffset(parent.activity, msg, null, 1, 1);
        }
        parent.activity.studentSelectView.hide();
    }
}
