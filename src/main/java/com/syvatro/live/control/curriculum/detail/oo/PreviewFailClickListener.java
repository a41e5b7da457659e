/*
 * Opens the full-screen image preview when a row's failure area is tapped, passing the adapter's
 * whole URL list and the row's position.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.view.View;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.widget.DebouncedClickListener;

class PreviewFailClickListener extends DebouncedClickListener {
    private final OOImageListActivity.ImageAdapter adapter;
    private final int position;

    PreviewFailClickListener(OOImageListActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Because the URL list mirrors the image list, position selects the tapped image within
        // the preview.
        ImagesPreviewActivity.start(adapter.activity, adapter.getImageUrls(), position, false, true, false);
    }
}
