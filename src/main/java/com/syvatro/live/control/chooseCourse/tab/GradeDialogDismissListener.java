/*
 * Runs when the grade dialog closes: resets the arrow and, if a different grade was picked, stores
 * it on the fragment and reloads the course page. Results are ignored once the fragment is not
 * active.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.content.DialogInterface;

import com.synolor.common.biz.user.view.grade.CommonGradeChooseDialog;
import com.syvatro.live.R;

class GradeDialogDismissListener implements DialogInterface.OnDismissListener {
    final TabChooseCourseFragment fragment;

    GradeDialogDismissListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!fragment.isActive()) {
            return;
        }
        fragment.gradeArrow.setBackgroundResource(R.drawable.spinner_down_png);
        CommonGradeChooseDialog gradeChooseDialog = (CommonGradeChooseDialog) dialog;
        // A dismissal without any selection leaves the current grade and page as they are.
        if(gradeChooseDialog.getSelectedGrade() == null) {
            return;
        }
        // Picking the grade already selected, compared by id, skips the reload.
        if(fragment.selectedGrade != null && fragment.selectedGrade.getId().equals(gradeChooseDialog.getSelectedGrade().getId())) {
            return;
        }
        fragment.selectedGrade = gradeChooseDialog.getSelectedGrade();
        fragment.gradeNameText.setText(fragment.selectedGrade.getName());

        // updateCourseUrl appends selectedGrade's id, so the grade must be assigned first. The
        // loading state is then shown before the page load starts.
        fragment.updateCourseUrl();
        fragment.openFileChooser();
        fragment.loadPage();
    }
}
