/*
 * Forwards debounced taps to the document screen, calling handleBackClick only when the tapped
 * view is the title bar's left image, which closes the activity.
 */
package com.syvatro.live.control.curriculum.detail.courseware;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    final DocumentViewActivity activity;

    BackClickListener(DocumentViewActivity documentViewActivity) {
        activity = documentViewActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
