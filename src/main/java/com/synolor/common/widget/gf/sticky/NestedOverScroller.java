package com.synolor.common.widget.gf.sticky;

import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * 读取 RecyclerView 惯性滑动的当前速度。
 */
public final class NestedOverScroller {

    private NestedOverScroller() {
    }

    /**
     * RecyclerView 当前惯性滑动的竖向速度，向上滑动（内容向下）为负。
     *
     * @param recyclerView 实例对象
     * @return 当前速度；读取不到时为 0
     */
    public static float invokeCurrentVelocity(final RecyclerView recyclerView) {
        try {
            // RecyclerView keeps its fling in mViewFlinger.mOverScroller and has no public getter
            // for its speed.
            final Field flingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            flingerField.setAccessible(true);
            final Object flinger = flingerField.get(recyclerView);
            if (flinger == null) {
                return 0f;
            }
            final Field scrollerField = flinger.getClass().getDeclaredField("mOverScroller");
            scrollerField.setAccessible(true);
            final Object scroller = scrollerField.get(flinger);
            if (!(scroller instanceof OverScroller)) {
                return 0f;
            }
            final OverScroller overScroller = (OverScroller) scroller;
            final float velocity = Math.abs(overScroller.getCurrVelocity());
            // getCurrVelocity has no sign; the direction comes from where the fling started and
            // where it ends, which still holds after the fling was stopped at an edge.
            final int distance = overScroller.getFinalY() - overScroller.getStartY();
            if (distance == 0) {
                return 0f;
            }
            return distance < 0 ? -velocity : velocity;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0f;
        }
    }
}
