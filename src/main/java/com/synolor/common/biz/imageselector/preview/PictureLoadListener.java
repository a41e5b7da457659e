/*
 * Reflects the outcome of one PictureFragment image request in its overlays. A failure shows the
 * failed view, sets loadFailed and hides the spinner, while success hides both overlays and clears
 * the flag.
 */
package com.synolor.common.biz.imageselector.preview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.ImageLoadListener;

class PictureLoadListener implements ImageLoadListener {

    final PictureFragment fragment;

    PictureLoadListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(Exception e, String model) {
        fragment.loadFailedView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(fragment.loadFailedView, View.VISIBLE);
        // The next tap on the image reports this flag to the hosting activity.
        fragment.loadFailed = true;
        fragment.loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fragment.loadingView, View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        fragment.loadingView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fragment.loadingView, View.GONE);
        fragment.loadFailedView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fragment.loadFailedView, View.GONE);
        fragment.loadFailed = false;
        return false;
    }
}
