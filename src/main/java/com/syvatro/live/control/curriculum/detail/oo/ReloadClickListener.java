package com.syvatro.live.control.curriculum.detail.oo;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Listener for the reload button in the error tips view.
 * Reloads the image list when clicked.
 */
class ReloadClickListener extends DebouncedClickListener {
    private final OOImageListActivity activity;

    ReloadClickListener(OOImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // loadImages(3) calls showLoading again and reloads page one; on failure the error view
        // comes back.
        activity.showLoading();
        // 3 = initial load
        activity.loadImages(3);
    }
}
