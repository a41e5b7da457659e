/*
 * Last network step of a student switch, created by TokenCallback with the new token. Whether the
 * StudentConfig request succeeds or fails, it completes the switch with the owner's student and
 * that token.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class StudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {
    private final TokenCallback owner;
    private final Token token;

    StudentConfigCallback(TokenCallback owner, Token token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void handleData(StudentConfig studentConfig) {
        // Responses that arrive after the activity is gone are dropped.
        if (!owner.activity.isAlive()) {
            return;
        }
        owner.activity.completeSwitch(owner.student, token, studentConfig);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        if (!owner.activity.isAlive()) {
            return;
        }
        // A failed config request does not cancel the switch; completeSwitch receives null in
        // place of the config.
        owner.activity.completeSwitch(owner.student, token, null);
    }
}
