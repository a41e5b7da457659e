/*
 * Adapter base that records the list's scroll state through its own AdapterScrollListener, which
 * also calls bindItem again on every attached child that has an adapter position once scrolling
 * turns idle.
 */
package com.synolor.framework.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private RecyclerView.OnScrollListener scrollListener = new AdapterScrollListener(this);

    /**
     * Register this listener on the RecyclerView so that scrollState follows real scroll events.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    // True while the list is neither idle nor being dragged, i.e. settling.
    protected boolean isScrollIdle() {
        boolean touchScroll = scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING;
        return !touchScroll;
    }

    protected abstract void bindItem(VH holder, final int pos);
}
