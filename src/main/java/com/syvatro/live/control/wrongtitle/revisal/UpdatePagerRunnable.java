/*
 * Updates the two course tabs of a CourseListFragment. The first run creates the pager adapter,
 * attaches it to the view pager and tab indicator, and shows tab 0. Later runs, once both tab
 * fragments exist, set their scrolling from index, hand them the unmastered and mastered lists,
 * and refresh the layout and tabs.
 */
package com.syvatro.live.control.wrongtitle.revisal;

/**
 * 更新页面数据
 */
class UpdatePagerRunnable implements Runnable {

    final CourseListFragment fragment;
    final int index;

    UpdatePagerRunnable(CourseListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (fragment.pagerAdapter == null) {
            // Without a child fragment manager no adapter can be built, so the run is skipped and
            // pagerAdapter stays null for the next run.
            if (fragment.getChildFragmentManager() == null) {
                return;
            }
            fragment.pagerAdapter = fragment.new CoursePagerAdapter(fragment.getChildFragmentManager());
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.tabIndicator.setViewPager(fragment.viewPager);
            fragment.viewPager.setCurrentItem(0);
        } else {
            if (fragment.pagerAdapter.fragments == null) return;
            if (fragment.pagerAdapter.fragments.get(0) == null ||
                    fragment.pagerAdapter.fragments.get(1) == null) return;
            // An index of zero or below turns scrolling off in both lists; any positive index
            // turns it on in both.
            if (index <= 0) {
                fragment.pagerAdapter.fragments.get(0).setScrollEnabled(false);
                fragment.pagerAdapter.fragments.get(1).setScrollEnabled(false);
            } else {
                fragment.pagerAdapter.fragments.get(0).setScrollEnabled(true);
                fragment.pagerAdapter.fragments.get(1).setScrollEnabled(true);
            }
            fragment.pagerAdapter.fragments.get(0).setData(fragment.unmasteredList);
            fragment.pagerAdapter.fragments.get(1).setData(fragment.masteredList);

            fragment.refreshListsLayout();
            fragment.tabIndicator.populateTabs();
        }
    }
}
