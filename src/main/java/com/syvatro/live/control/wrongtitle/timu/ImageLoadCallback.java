/*
 * Swaps an image slot's loading placeholder for the outcome once the image loader reports back. On
 * failure the loading view is hidden and the fail view shown. On success both views are hidden,
 * leaving only the image. Both handlers return false.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
    /**
     * Shown only after a failed load, and hidden again on success.
     */
    final View failView;
    /**
     * Made visible before the load starts, so both outcomes hide it.
     */
    final View loadingView;
    final TimuDetailRenderer detailRenderer;

    ImageLoadCallback(TimuDetailRenderer renderer, View loadingView, View failView) {
        super();
        this.detailRenderer = renderer;
        this.loadingView = loadingView;
        this.failView = failView;
    }

    @Override
    public boolean onLoadFailed(Exception exception, String url) {
        this.loadingView.setVisibility(View.GONE);
        // Each setVisibility is followed by the matching VdsAgent call with the same value, so the
        // analytics agent sees the change.
        VdsAgent.onSetViewVisibility(this.loadingView, View.GONE);
        this.failView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.failView, View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, String url) {
        this.loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.loadingView, View.GONE);
        this.failView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this.failView, View.GONE);
        return false;
    }
}
