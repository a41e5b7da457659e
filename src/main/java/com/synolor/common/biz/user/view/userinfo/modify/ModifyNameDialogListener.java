/*
 * KDialog callback for ModifyNameActivity. The negative action finishes the activity, and every
 * other callback keeps the behavior inherited from KDialog.DialogCallback.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class ModifyNameDialogListener extends KDialog.DialogCallback {
    private final ModifyNameActivity activity;

    ModifyNameDialogListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        activity.finish();
    }
}
