/*
 * Copies the grade chosen in the grade dialog into LoginInfoActivity when the dialog closes, then
 * updates the grade label and the submit button.
 */
package com.synolor.common.biz.user.view.login.info;

import android.content.DialogInterface;

import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;

class GradeDismissListener implements DialogInterface.OnDismissListener {
    final LoginInfoActivity activity;

    GradeDismissListener(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Skips all view updates once the activity is no longer alive.
        if (!activity.isAlive()) {
            return;
        }

        // The cast holds because, in this code, the listener is registered only by showGradePicker
        // for that dialog.
        CommonGradeChooseDialog gradeSelectDialog = (CommonGradeChooseDialog) dialog;
        activity.grade = gradeSelectDialog.getSelectedGrade();
        activity.gradeTextView.setText((activity.grade == null) ? null : activity.grade.getName());
        activity.updateSubmitState();
    }
}
