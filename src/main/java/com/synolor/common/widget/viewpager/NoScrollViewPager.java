/*
 * A ViewPager that, while noScroll is true (the default), ignores all touch input so pages cannot
 * be swiped, and jumps between pages without the smooth-scroll animation. Clearing the flag
 * through setNoScroll restores normal ViewPager behaviour for touch and for page changes.
 */
package com.synolor.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 自定义实现不可以滚动的Viewpager
 *
 */

public class NoScrollViewPager extends ViewPager{

    public boolean noScroll = true;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never steals touches from children, so they still get their clicks while
        // paging is off.
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes no touch, so no drag ever starts a page change.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // With swiping off, page changes from code jump straight to the target page instead of
        // animating.
        if (noScroll) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }

    /**
     * 设置是否禁止滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
