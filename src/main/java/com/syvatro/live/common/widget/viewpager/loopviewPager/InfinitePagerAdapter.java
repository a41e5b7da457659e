/*
 * Wraps another PagerAdapter so a ViewPager can page through its items as if they never ended.
 * When the wrapped adapter has two or more items it reports a large fixed page count, and it maps
 * each page to a real item by taking the remainder modulo the real count. Page creation and
 * destruction go to the wrapped adapter with that mapped index. View matching and state saving go
 * to it unchanged. A data change also asks the owning InfiniteViewPager to refresh its position.
 */
package com.syvatro.live.common.widget.viewpager.loopviewPager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 可以无限循环滑动的PagerAdapter adapter;
 */
public class InfinitePagerAdapter extends PagerAdapter {

    private InfiniteViewPager infiniteViewPager;
    private PagerAdapter pagerAdapter;

    public InfinitePagerAdapter(PagerAdapter adapter, InfiniteViewPager infiniteViewPager) {
        this.pagerAdapter = adapter;
        this.infiniteViewPager = infiniteViewPager;
    }

    public InfinitePagerAdapter() {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Maps the pager's page back to a real item before delegating; with 3 real items, page 7
        // becomes 7 % 3 = 1.
        int virtualPosition = getRealCount() > 0 ? position % getRealCount() : 0;
        pagerAdapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        pagerAdapter.finishUpdate(container);
    }

    public PagerAdapter getAdapter() {
        return pagerAdapter;
    }

    @Override
    public int getCount() {
        // Zero items gives an empty pager and one item gives a single page, so looping only
        // happens from two items up.
        int count = getRealCount();
        if (count == 0) {
            return 0;
        } else if (count == 1) {
            return 1;
        } else {
            // With two or more items the pager sees 100000 pages, all of which map back onto the
            // real items by remainder.
            return 100000;
        }
    }

    public int getRealCount() {
        return pagerAdapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every live page as changed on
        // notifyDataSetChanged, so each page is destroyed and re-created from the wrapped adapter.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Same remainder mapping as instantiateItem; with 4 items, page 10 gives 2, and an empty
     * adapter gives 0 instead of dividing by zero.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int count = getRealCount();
        if (count > 0) {
            int virtualPosition = position % count;
            return pagerAdapter.instantiateItem(container, virtualPosition);
        }
        //空item
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return pagerAdapter.isViewFromObject(view, obj);
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The pager's position is refreshed only after super has told the ViewPager about the new
        // data.
        infiniteViewPager.refreshPosition();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        pagerAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return pagerAdapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        pagerAdapter.startUpdate(container);
    }
}
