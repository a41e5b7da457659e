/*
 * Keeps the multi-part question fragment in step with paging. After the base handling, each page
 * selection in the ViewPager tells the fragment to show the sub question at that index.
 */
package com.syvatro.live.control.timu.single.fragment;

import androidx.viewpager.widget.ViewPager;

class HasSubPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final TimuSingleHasSubFragment fragment;

    HasSubPageChangeListener(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.showSubQuestion(position);
    }

}
