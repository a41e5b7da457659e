/*
 * Reacts to the grade picker closing by comparing the picked grade with the session student's
 * current grade. Only when they differ does it submit a grade change through
 * MyInfoActivity.updateStudent on a copy of the student.
 */
package com.synolor.common.biz.user.view.userinfo;

import android.content.DialogInterface;

import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.synolor.common.network.bean.reponse.user.Grade;

class GradeDismissListener implements DialogInterface.OnDismissListener {
    final MyInfoActivity activity;

    GradeDismissListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.activity.isAlive()) {
            return;
        }
        Grade selectedGrade = ((CommonGradeChooseDialog) dialog).getSelectedGrade();
        String originId = UserSession.getInstance().getStudent().getGrade() == null ? null : UserSession.getInstance().getStudent().getGrade().getId();
        // A missing current grade becomes "" so the equals test still works: no current grade with
        // a picked id of "3" is a change, while picking the current id is not.
        if (originId == null) {
            originId = "";
        }
        if (selectedGrade != null && !selectedGrade.getId().equals(originId)) {
            this.activity.editedStudent = this.activity.copyStudent(this.activity.student);
            this.activity.editedStudent.setGrade(selectedGrade);
            this.activity.updateStudent(this.activity.editedStudent, "Grade");
        }
    }
}
