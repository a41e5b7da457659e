/*
 * Ends the modify-student login chain. After the config request it writes the submitted grade and
 * name into the activity's local student and logs in with the activity's token.
 */
package com.synolor.common.biz.user.view.login.info;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;

class ModifyStudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {
    final LoginInfoNameCallback nameCallback;

    ModifyStudentConfigCallback(LoginInfoNameCallback nameCallback) {
        this.nameCallback = nameCallback;
    }

    @Override
    public void handleData(StudentConfig studentConfig) {
        nameCallback.activity.dismissLoadingDialog();
        // The local student is updated before completeLogin so the session receives the edited
        // name and grade.
        nameCallback.activity.student.setGrade(nameCallback.grade);
        nameCallback.activity.student.setName(nameCallback.loginName);
        nameCallback.activity.completeLogin(nameCallback.activity.token, nameCallback.activity.student, studentConfig);
    }

    /**
     * A failed request still completes the login, only without a config.
     */
    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        nameCallback.activity.dismissLoadingDialog();
        nameCallback.activity.student.setGrade(nameCallback.grade);
        nameCallback.activity.student.setName(nameCallback.loginName);
        nameCallback.activity.completeLogin(nameCallback.activity.token, nameCallback.activity.student, null);
    }

}
