/*
 * Switches one list row between its in-progress, loaded and failed looks when an image load ends.
 * On success both the content and fail layouts are hidden, leaving the image itself; on failure
 * the fail layout is shown, which carries its own preview click listener. Both callbacks return
 * false.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.synolor.common.glide.ImageLoadListener;

class ItemImageLoadListener implements ImageLoadListener {
    private final OOImageListActivity.ImageAdapter adapter;
    private final OOImageListActivity.ImageAdapter.ImageViewHolder holder;

    ItemImageLoadListener(OOImageListActivity.ImageAdapter adapter, OOImageListActivity.ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        holder.contentLayout.setVisibility(View.GONE);
        holder.failLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(Exception e, String model) {
        holder.contentLayout.setVisibility(View.GONE);
        holder.failLayout.setVisibility(View.VISIBLE);
        return false;
    }
}
