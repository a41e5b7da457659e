/*
 * Lets a list mark sticky header positions, map each item to its header, and bind that header
 * view.
 */
package com.syvatro.live.control.me.adapter;

import android.view.View;

public interface StickyIntegralAdapter {
    boolean isSticky(int position);

    int getStickyPositionForItem(int itemPosition);

    void onBindStickyViewHolder(View stickyHeader, int position);

    int getStickyLayout(int position);
}
