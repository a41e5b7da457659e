/*
 * Debounced click handler for a grid tile's delete button that passes the position captured at
 * bind time to the adapter's callback, and does nothing while no callback is set.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PhotoDeleteClickListener extends DebouncedClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoDeleteClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onRemovePhoto(position);
        }
    }
}
