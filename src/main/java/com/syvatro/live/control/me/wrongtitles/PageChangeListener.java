/*
 * Loads the background icon of the newly selected subject each time the pager selects a page,
 * keeping it in step with the current card.
 */
package com.syvatro.live.control.me.wrongtitles;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MyWrongTitlesFragment fragment;

    PageChangeListener(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.loadBackgroundImage(position);
    }
}
