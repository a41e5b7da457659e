/*
 * Wraps a PagerAdapter so a ViewPager sees a large virtual page count. Each call that creates,
 * destroys or identifies a page is passed to the wrapped adapter with its position reduced modulo
 * the real count. Update and saved-state calls are forwarded unchanged.
 */
package com.syvatro.live.common.widget.viewpager.loopviewPager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {

    private PagerAdapter innerAdapter;

    public LoopPagerAdapter(PagerAdapter adapter) {
        this.innerAdapter = adapter;
    }

    // a large virtual count lets the pager loop when there is more than one page
    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With 0 or 1 real pages the virtual count equals the real count, so no looping happens.
        if (realCount == 0){
            return 0;
        }
        if (realCount == 1){
            return 1;
        }
        return 100000;
    }

    @Override
    public void startUpdate(ViewGroup container) {
       innerAdapter.startUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    public PagerAdapter getWrappedAdapter(){
        return innerAdapter;
    }

    public int getRealCount(){
        return innerAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Guards the modulo against division by zero when the wrapped adapter is empty.
        if (getRealCount() > 0) {
            int virtualPosition = position % getRealCount();
            return innerAdapter.instantiateItem(container, virtualPosition);
        }
        return null;
    }

    /**
     * Maps a virtual position to a real index; for example, 10004 with 3 real pages gives 2, and
     * an empty adapter gives 0.
     */
    public int getRealPosition(int position){
        if (getRealCount() == 0){
            return 0;
        }
        int realPosition = position % getRealCount();
        return realPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int virtualPosition = 0;
        if(getRealCount() > 0) {
            virtualPosition = position % getRealCount();
        }
        innerAdapter.destroyItem(container, virtualPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return innerAdapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        innerAdapter.restoreState(state, loader);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged,
        // since a cached virtual position cannot be matched to the wrapped adapter's items.
        return POSITION_NONE;
    }
}
