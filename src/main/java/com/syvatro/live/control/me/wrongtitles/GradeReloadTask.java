/*
 * Runnable posted two seconds after a question-done event; it reloads subjects for the pager's
 * current page without showing the loading view.
 */
package com.syvatro.live.control.me.wrongtitles;

class GradeReloadTask implements Runnable {
    final MyWrongTitlesFragment fragment;

    GradeReloadTask(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int page = fragment.viewPager.getCurrentItem();
        fragment.loadSubjects(page, false);
    }
}
