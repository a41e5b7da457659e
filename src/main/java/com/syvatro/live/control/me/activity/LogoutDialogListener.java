/*
 * Runs when the logout confirmation's positive button is pressed: ends the user session, opens the
 * login screen, then finishes SetActivity so it is removed from the back stack.
 */
package com.syvatro.live.control.me.activity;

import android.content.DialogInterface;

import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.util.KDialog;

class LogoutDialogListener extends KDialog.DialogCallback {
    final SetActivity activity;

    LogoutDialogListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        UserSession.logout2(true);
        LoginActivity.start(activity);
        activity.finish();
    }
}
