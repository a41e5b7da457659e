/*
 * Click handler for the grade bar: switches the arrow to its up image and opens the grade dialog.
 * GradeDialogDismissListener switches it back.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class GradeClickListener extends DebouncedClickListener {
    final TabChooseCourseFragment fragment;

    GradeClickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.gradeArrow.setBackgroundResource(R.drawable.spinner_up_png);
        fragment.showGradeDialog();
    }
}
