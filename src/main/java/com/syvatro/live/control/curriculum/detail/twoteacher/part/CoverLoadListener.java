/*
 * Image-load callback for one adapter row's cover. It toggles that row's cover placeholder, hiding
 * it when the load fails and showing it when the drawable is ready, and returns false from both.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.synolor.common.glide.ImageLoadListener;

class CoverLoadListener implements ImageLoadListener {
    final TtPartAdapter.PartViewHolder holder;

    CoverLoadListener(TtPartAdapter.PartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(Exception e, String url) {
        holder.coverPlaceholder.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, String url) {
        holder.coverPlaceholder.setVisibility(View.VISIBLE);
        return false;
    }
}
