/*
 * Applies a grade tap in the dialog. Tapping the grade already selected, matched by id, stores it
 * and dismisses the dialog. A disabled grade shows a toast and keeps the dialog open. Any other
 * grade becomes selectedGrade, and the dialog is dismissed.
 */
package com.synolor.common.biz.user.view.grade;

import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.util.ToastUtils;

class GradeSelectListener implements GradeGroupAdapter.OnGradeClickListener {

    final CommonGradeChooseDialog dialog;

    GradeSelectListener(CommonGradeChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGradeClick(Grade grade) {
        // The same-id check runs before the disabled check, so an already-selected grade that is
        // disabled can still be confirmed.
        if (dialog.selectedGrade != null && grade != null && dialog.selectedGrade.getId().equals(grade.getId())) {
            dialog.selectedGrade = grade;
            dialog.dismiss();
        } else {
            if (grade.isDisabled()) {
                ToastUtils.showToastWithDefaultOffset(dialog.getContext(), "该年级暂无课程服务", null,
                        0, 1);
            } else {
                dialog.selectedGrade = grade;
                dialog.dismiss();
            }
        }
    }
}
