/*
 * LinearLayoutManager that allows vertical scrolling only while the owning fragment's scrollable
 * flag is true, reading that flag on every query.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 根据容器的滑动状态控制是否需要禁止滑动
 */
class ScrollableLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return fragment.scrollable;
    }

    ScrollableLayoutManager(ChapterListItemFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    final ChapterListItemFragment fragment;

}
