/*
 * Debounced tap handler for a whole grid tile that picks the callback from what the tile shows:
 * the add tile asks to add a photo, a status-2 tile asks to retry, a status-3 tile asks to
 * preview, and taps on other statuses do nothing.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PhotoItemClickListener extends DebouncedClickListener {
    final PhotoGridAdapter adapter;
    final PhotoGridAdapter.PhotoViewHolder holder;
    final int position;

    PhotoItemClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.callback != null) {
            // A visible add icon means this is the add tile. Adding is blocked while any photo is
            // STATUS_PENDING or STATUS_UPLOADING.
            if (holder.addIcon.getVisibility() == View.VISIBLE) {
                if (adapter.isAllUploaded()) {
                    adapter.callback.onAddPhoto();
                }
            } else {
                // position is the one captured when this tile was last bound, and it indexes the
                // adapter's photos list directly.
                int status = adapter.photos.get(position).getStatus();
                if (status == 2) {
                    adapter.callback.onRetryPhoto(position);
                } else if (status == 3) {
                    adapter.callback.onPreviewPhoto(position);
                }
            }
        }
    }
}
