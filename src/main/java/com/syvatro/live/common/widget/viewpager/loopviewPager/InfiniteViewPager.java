/*
 * A ViewPager that, when given a LoopPagerAdapter, lets callers use real page indices while the
 * pager itself sits in the middle of a large virtual range, so it can be swiped either way.
 * setCurrentItem maps a real index to a virtual one, and getCurrentItem and page-change events map
 * virtual positions back. Caller listeners live in its own list and are reached through one
 * internal InfinitePageChangeListener. Any other adapter is used with positions unchanged.
 */
package com.syvatro.live.common.widget.viewpager.loopviewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfiniteViewPager extends ViewPager {

    private LoopPagerAdapter loopAdapter;
    /**
     * Listeners added by callers; the list is created on the first add, read by
     * InfinitePageChangeListener, and never registered with ViewPager directly.
     */
    List<OnPageChangeListener> pageChangeListeners;

    private OnPageChangeListener mOnPageChangeListener = new InfinitePageChangeListener(this);

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerInternalListener();
    }

    private void registerInternalListener() {
        // Calls super to bypass the override below, which would only put the forwarder into its
        // own dispatch list.
        super.addOnPageChangeListener(mOnPageChangeListener);
    }

    private int getOffsetAmount() {
        if (loopAdapter!=null){
            return getOffsetValue();
        }
        return 0;
    }

    // first multiple of the real count from 10000 on, so paging can start in the middle of the virtual range
    private int getOffsetValue() {
        if (loopAdapter == null){
            return 0;
        }
        if (loopAdapter.getRealCount() == 0){
            return 0;
        }
        // With 3 real pages, 10000 % 3 = 1 and 10001 % 3 = 2, so 10002 is returned; the fallback
        // is reached only for a real count of 20000 or more.
        for (int i=10000;i<20000;i++){
            if (i%loopAdapter.getRealCount()==0){
                return i;
            }
        }
        return loopAdapter.getRealCount();
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeListeners == null){
            pageChangeListeners = new ArrayList<>();
        }
        pageChangeListeners.add(listener);
    }

    @Override
    public PagerAdapter getAdapter() {
        if (loopAdapter!=null){
            return loopAdapter.getWrappedAdapter();
        }
        return super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        int position = super.getCurrentItem();
        if (loopAdapter!=null){
            return loopAdapter.getRealPosition(position);
        }
        return position;
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeListeners!=null){
            pageChangeListeners.remove(listener);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter){
            loopAdapter = (LoopPagerAdapter)adapter;
        } else {
            loopAdapter = null;
        }
        // loopAdapter is assigned first so the current item is re-centred using the new adapter.
        refreshPosition();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(toVirtualPosition(item), smoothScroll);
    }

    final int toRealPosition(int position){
        return loopAdapter!=null?loopAdapter.getRealPosition(position):position;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(toVirtualPosition(item));
    }

    public void refreshPosition(){
        setCurrentItem(getCurrentItem(),false);
    }

    private int toVirtualPosition(int item) {
        if (loopAdapter!=null&&loopAdapter.getCount()>0) {
            int offset = getOffsetAmount();
            // Item 5 with 3 real pages becomes 10002 + 5 % 3 = 10004, which getCurrentItem maps
            // back to 2.
            int realPosition = item % loopAdapter.getRealCount();
            return offset + realPosition;
        }
        return item;
    }
}
