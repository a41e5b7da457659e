/*
 * Sits between the ViewPager and the listeners added through InfiniteViewPager. ViewPager reports
 * virtual positions in the looping range, and this listener turns each one into a real page index
 * with toRealPosition before passing the event to each registered listener in list order.
 * Scroll-state changes carry no position and are passed on unchanged, and null entries are
 * skipped.
 */
package com.syvatro.live.common.widget.viewpager.loopviewPager;

import androidx.viewpager.widget.ViewPager;

class InfinitePageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The owner's pageChangeListeners list is read again on each event, so listeners added later
     * are reached without re-registering anything.
     */
    final InfiniteViewPager pager;

    InfinitePageChangeListener(InfiniteViewPager pager){
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.pageChangeListeners != null){
            for (int i=0,size=pager.pageChangeListeners.size();i<size;i++){
                ViewPager.OnPageChangeListener onPageChangeListener = pager.pageChangeListeners.get(i);
                if (onPageChangeListener!=null){
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.pageChangeListeners != null){
            // ViewPager reports the leftmost visible page; with 3 real pages, virtual 10004
            // becomes 10004 % 3 = 2, while the offset and pixel values stay unchanged.
            int realPosition = pager.toRealPosition(position);
            for (int i=0,size=pager.pageChangeListeners.size();i<size;i++){
                ViewPager.OnPageChangeListener onPageChangeListener = pager.pageChangeListeners.get(i);
                if (onPageChangeListener!=null){
                    onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.pageChangeListeners != null){
            int realPosition = pager.toRealPosition(position);
            for (int i=0,size=pager.pageChangeListeners.size();i<size;i++){
                ViewPager.OnPageChangeListener onPageChangeListener = pager.pageChangeListeners.get(i);
                if (onPageChangeListener!=null){
                    onPageChangeListener.onPageSelected(realPosition);
                }
            }
        }
    }

}
