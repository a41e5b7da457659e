/*
 * Last step of the chain that runs after a student is set with the token. It receives the student
 * config and passes the activity, the original relation result, the student and the token to
 * BindStudentActivity.handleBindResult.
 */
package com.synolor.common.biz.user.view.login.bind;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class StudentConfigCallback extends ApiBeanSubscriber<StudentConfig>
{
    final TokenCallback parent;
    final Token token;

    StudentConfigCallback(TokenCallback parent, Token token)
    {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void handleData(StudentConfig config)
    {
        BindStudentActivity.handleBindResult(parent.parent.activity, parent.parent.data, parent.student, token,
                config);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown)
    {
        BindStudentActivity.handleBindResult(parent.parent.activity, parent.parent.data, parent.student, token, null);
    }
}
