package com.syvatro.live.control.wrongtitle.revisal;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping between the course page and the chapter page selects the matching title tab, as a tap
 * on that tab does. Single-page pagers never change page, so only the two-page pager gets here.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TimeOrChapterListActivity activity;

    TabPageChangeListener(TimeOrChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            activity.selectChapterTab();
        } else {
            activity.selectCourseTab();
        }
    }
}
