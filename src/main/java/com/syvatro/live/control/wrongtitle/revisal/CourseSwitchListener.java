/*
 * Reacts to a course pick in ReplaceCourseDialog: a position other than the fragment's
 * selectedIndex becomes pendingIndex and starts loadData(true), while picking the current course
 * again does nothing.
 */
package com.syvatro.live.control.wrongtitle.revisal;

class CourseSwitchListener implements ReplaceCourseDialog.OnCourseSelectedListener {
    final CourseListFragment courseFragment;

    CourseSwitchListener(CourseListFragment fragment) {
        this.courseFragment = fragment;
    }

    @Override
    public void onCourseSelected(int position) {
        if (position != this.courseFragment.selectedIndex) {
            this.courseFragment.pendingIndex = position;
            this.courseFragment.loadData(true);
        }
    }
}
