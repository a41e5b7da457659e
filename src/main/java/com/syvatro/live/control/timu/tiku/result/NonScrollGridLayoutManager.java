/*
 * Grid layout manager that reports it cannot scroll vertically or horizontally, so the question
 * grid nested in each part row does not scroll by itself. It also keeps the creating part holder
 * and adapter.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {

    final PartListAdapter.PartViewHolder viewHolder;
    final PartListAdapter adapter;

    NonScrollGridLayoutManager(PartListAdapter.PartViewHolder viewHolder, Context context, int spanCount, PartListAdapter adapter) {
        super(context, spanCount);
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
