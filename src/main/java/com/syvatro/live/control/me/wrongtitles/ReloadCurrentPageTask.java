/*
 * Runnable posted two seconds after a delayed-reload event; it reloads subjects for the page
 * current at run time, without the loading view.
 */
package com.syvatro.live.control.me.wrongtitles;

class ReloadCurrentPageTask implements Runnable {
    final MyWrongTitlesFragment fragment;

    ReloadCurrentPageTask(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int page = fragment.viewPager.getCurrentItem();
        fragment.loadSubjects(page, false);
    }
}
