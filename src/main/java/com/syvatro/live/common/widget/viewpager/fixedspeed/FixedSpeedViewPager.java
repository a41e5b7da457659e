/*
 * A ViewPager whose page-change animation length can be set: setScrollDuration swaps the pager's
 * internal scroller for a FixedSpeedScroller with that duration and a LinearOutSlowInInterpolator.
 */
package com.syvatro.live.common.widget.viewpager.fixedspeed;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixedSpeedViewPager extends ViewPager {

    public FixedSpeedViewPager(Context context) {
        super(context);
    }

    public FixedSpeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 更改滑动时间
     * @param duration 毫秒
     */
    public void setScrollDuration(int duration) {
        try {
            // The field is looked up on the ViewPager class by name because getDeclaredField does
            // not search superclasses, so getClass() would not find it.
            Class viewpager = Class.forName("androidx.viewpager.widget.ViewPager");
            Field scroller = viewpager.getDeclaredField("mScroller");
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getContext(),
                    new LinearOutSlowInInterpolator());
            fixedSpeedScroller.setDuration(duration);
            scroller.setAccessible(true);
            scroller.set(this, fixedSpeedScroller);
        } catch (Exception e) {
            // If the field is missing or cannot be written, the error is printed and the pager
            // keeps its existing scroller.
            e.printStackTrace();
        }
    }
}
