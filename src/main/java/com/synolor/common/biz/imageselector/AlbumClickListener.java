/*
 * Debounced click handler for AlbumActivity that compares the clicked view by identity. Back opens
 * the folder list, next cancels the picker and finish confirms the selection; any other view is
 * ignored.
 */
package com.synolor.common.biz.imageselector;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class AlbumClickListener extends DebouncedClickListener {

    final AlbumActivity activity;

    AlbumClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.backView) {
            activity.openFolderList();
        } else if (view == activity.nextView) {
            activity.cancelSelection();
        } else if (view == activity.finishView) {
            activity.confirmSelection();
        }
    }
}
