/*
 * Runnable that either builds the chapter pager on its first run or refreshes both pages on later
 * runs. Without a pagerAdapter, it creates one from the child fragment manager, attaches it and
 * the indicator, and shows page 0. Once both page fragments exist, it sets their scrollability
 * from position, gives page 0 the wrong list and page 1 the mastered list, resets the print layout
 * and repopulates the indicator tabs.
 */
package com.syvatro.live.control.wrongtitle.revisal;

/**
 * 更新页面TASK
 */
class PagerUpdateTask implements Runnable {
    @Override
    public void run() {
        // The first run only builds and attaches the adapter; the page data is set on a later run.
        if (chapterFragment.pagerAdapter == null) {
            if (chapterFragment.getChildFragmentManager() == null) {
                return;
            }
            chapterFragment.pagerAdapter = chapterFragment.new ChapterPagerAdapter(chapterFragment.getChildFragmentManager());
            chapterFragment.viewPager.setAdapter(chapterFragment.pagerAdapter);
            chapterFragment.pageIndicator.setViewPager(chapterFragment.viewPager);
            chapterFragment.viewPager.setCurrentItem(0);
        } else if (chapterFragment.pagerAdapter.fragments != null &&
                chapterFragment.pagerAdapter.fragments.get(0) != null &&
                chapterFragment.pagerAdapter.fragments.get(1) != null) {

            // A position of zero or less locks scrolling on both pages, and a positive position
            // unlocks both.
            if (position <= 0) {
                chapterFragment.pagerAdapter.fragments.get(0).setScrollable(false);
                chapterFragment.pagerAdapter.fragments.get(1).setScrollable(false);
            } else {
                chapterFragment.pagerAdapter.fragments.get(0).setScrollable(true);
                chapterFragment.pagerAdapter.fragments.get(1).setScrollable(true);
            }

            chapterFragment.pagerAdapter.fragments.get(0).setData(chapterFragment.wrongChapterList);
            chapterFragment.pagerAdapter.fragments.get(1).setData(chapterFragment.masteredChapterList);
            chapterFragment.resetPrintLayout();
            chapterFragment.pageIndicator.populateTabs();
        }
    }

    PagerUpdateTask(ChapterListFragment chapterFragment, int position) {
        this.chapterFragment = chapterFragment;
        this.position = position;
    }

    final ChapterListFragment chapterFragment;
    final int position;

}
