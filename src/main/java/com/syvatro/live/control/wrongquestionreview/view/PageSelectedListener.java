/*
 * Updates the fragment's title to match the page the user moves to, after the default page-change
 * handling.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import androidx.viewpager.widget.ViewPager;

class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final WQRHasSubFragment fragment;

    PageSelectedListener(WQRHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.updateTitle(position);
    }
}
