/*
 * Dispatches clicks by comparing the clicked view with three fragment views. The change-course
 * view opens the replace dialog, the print-cancel view calls exitPrintModeIfIdle, and the print
 * button calls printWrongQuestions. Any other view is ignored.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 按钮的点击事件
 */
class CourseListClickListener extends DebouncedClickListener {
    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.changeCourseView) {
            //替换版本
            fragment.showReplaceCourseDialog();
        } else if (v == fragment.printCancelView) {
            //退出打印模式
            fragment.exitPrintModeIfIdle();
        } else if (v == fragment.printButton) {
            //导出题目
            fragment.printWrongQuestions();
        }
    }

    CourseListClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    final CourseListFragment fragment;

}
