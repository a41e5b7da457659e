/*
 * Opens the full-screen image preview when a row's image is tapped, starting at that row's
 * position within the adapter's full URL list.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.view.View;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.widget.DebouncedClickListener;

class PreviewImageClickListener extends DebouncedClickListener {
    private final OOImageListActivity.ImageAdapter adapter;
    private final int position;

    PreviewImageClickListener(OOImageListActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The adapter's activity is the launching context; the URL list is read at click time, so
        // it includes pages loaded after the row was bound.
        ImagesPreviewActivity.start(adapter.activity, adapter.getImageUrls(), position, false, true, false);
    }
}
