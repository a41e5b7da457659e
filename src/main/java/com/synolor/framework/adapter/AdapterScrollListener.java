package com.synolor.framework.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AdapterScrollListener extends RecyclerView.OnScrollListener {
    final ItemAdapter adapter;

    AdapterScrollListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The state is stored first, so bindItem calls below already see it through the adapter.
        adapter.scrollState = newState;
        // Once scrolling stops, every child attached at that moment that
        // still has an adapter position is handed to bindItem again, and views off screen are not revisited.
        if (adapter.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            final int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                final int pos = recyclerView.getChildAdapterPosition(child);
                if (pos != RecyclerView.NO_POSITION) {
                    adapter.bindItem(holder, pos);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
