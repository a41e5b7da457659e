/*
 * Debounced click handler for a row's detail button: it passes the holder's currently bound
 * Dynamic to DynamicNoticeRouter, which opens it using the clicked view's context.
 */
package com.syvatro.live.control.tab.learn;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.assignment.DynamicNoticeRouter;

/**
 * 点击事件的监听
 *
 */

class DynamicClickListener extends DebouncedClickListener {
    final DynamicAdapter.DynamicViewHolder holder;

    DynamicClickListener(DynamicAdapter.DynamicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        new DynamicNoticeRouter().openDynamic(v.getContext(), holder.dynamic);
    }
}
