/*
 * Runs once, after the tab strip's first layout, and removes itself at once. It copies the
 * ViewPager's current page into tempPage and currentPage, selects that tab, and tells the user
 * page listener.
 */
package com.syvatro.live.control.learningtree.view;

import android.view.ViewTreeObserver;

/**
 * 布局监听器，布局完成后同步ViewPager当前页对应的标签
 */
class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerTab tab;

    PagerTabLayoutListener(PagerTab tab) {
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tab.tempPage = tab.viewPager.getCurrentItem();
        tab.currentPage = tab.tempPage;
        // The indicator's left edge is the page index times the tab width; for example, page 2
        // with a tabWidth of 120 gives 240.
        tab.indicatorLeft = (tab.tempPage) * tab.tabWidth;
        tab.setSelectedTab(tab.tempPage);
        if (tab.userPageListener != null){
            tab.userPageListener.onPageSelected(tab.tempPage);
        }
    }
}
