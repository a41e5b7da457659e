/*
 * Shows a grade-confirmation prompt when the grade-confirm response reports that one is needed.
 * The confirm reason picks the dialog. SYSTEM opens a GradeUpgradeDialog. OPERATE opens a KDialog,
 * whose negative button GradeDialogListener handles, and then calls the activity's
 * requestNeedConfirm. A false isNeedConfirm, any other reason, or a failed request shows nothing.
 */
package com.syvatro.live;

import android.graphics.Color;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.GradeConfirmInfo;
import com.synolor.common.util.KDialog;
import com.syvatro.live.control.others.GradeUpgradeDialog;

class GradeConfirmCallback extends ApiSubscriber<GradeConfirmInfo> {
    final GradeConfirmTask task;
    GradeConfirmCallback(GradeConfirmTask gradeConfirmTask) {
        task = gradeConfirmTask;
    }

    @Override
    public void onSuccess(GradeConfirmInfo bean) {
        if (bean.isNeedConfirm()) {
            if (bean.getConfirmReason() == GradeConfirmInfo.SYSTEM) {
                // The current grade may be null; the dialog then gets a null name instead of the
                // code throwing.
                GradeUpgradeDialog upgradeDialog = new GradeUpgradeDialog(task.activity,
                        bean.getCurrentGrade() == null ? null : bean.getCurrentGrade().getName());
                upgradeDialog.show();
                // The dialog is reported to VdsAgent only after show() has been called.
                VdsAgent.showDialog(upgradeDialog);
            } else if (bean.getConfirmReason() == GradeConfirmInfo.OPERATE) {
                com.synolor.common.util.KDialog.Builder dialogBuilder =
                        new com.synolor.common.util.KDialog.Builder(task.activity);
                dialogBuilder.setTitle(R.string.userinfo_dialog_title);
                // With no current grade, the message is an empty string.
                dialogBuilder.setMessage(bean.getCurrentGrade() == null ? "" : bean.getCurrentGrade().getName());
                dialogBuilder.setNegativeButton(R.string.userinfo_dialog_negative);
                dialogBuilder.setPositiveButton(R.string.userinfo_dialog_positive);

                // The listener holds this callback so it can reach task.activity when the negative
                // button is pressed.
                dialogBuilder.setCallback(new GradeDialogListener(this));
                KDialog kDialog = dialogBuilder.getDialog();
                kDialog.show();
                kDialog.setNeutralTextColor(Color.parseColor("#ececec"));
                kDialog.setPositiveTextColor(Color.parseColor("#00D078"));
                kDialog.setNegativeTextColor(Color.parseColor("#5A5A5A"));
                task.activity.requestNeedConfirm();
            }
        }
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
