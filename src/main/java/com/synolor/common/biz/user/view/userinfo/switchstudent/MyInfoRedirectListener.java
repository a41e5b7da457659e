/*
 * Dialog callback whose positive button opens MyInfoActivity with the stored SwitchStudentActivity
 * and true; every other dialog event falls to KDialog.DialogCallback.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.content.DialogInterface;

import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.util.KDialog;

class MyInfoRedirectListener extends KDialog.DialogCallback {

  final SwitchStudentActivity activity;

  MyInfoRedirectListener(SwitchStudentActivity activity) {

    super();

    this.activity = activity;
  }

  @Override
  public void onPositive(DialogInterface iDialog) {

    MyInfoActivity.start(activity, true);
  }
}
