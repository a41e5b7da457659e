/*
 * Handles only the negative button of the grade dialog. A logged-in user is sent to MyInfoActivity
 * with its flag set to true; anyone else goes to the login screen. Other buttons keep the base
 * DialogCallback behaviour.
 */
package com.syvatro.live;

import android.content.DialogInterface;

import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.util.KDialog;

class GradeDialogListener extends KDialog.DialogCallback {
    final GradeConfirmCallback confirmCallback;
    GradeDialogListener(GradeConfirmCallback gradeConfirmCallback) {
        confirmCallback = gradeConfirmCallback;
    }

    @Override
    public void onNegative(DialogInterface d) {
        if(UserSession.getInstance().isLoggedIn()){
            MyInfoActivity.start(confirmCallback.task.activity, true);
        }else {
            LoginActivity.start(confirmCallback.task.activity);
        }
    }
}
