/*
 * Debounced click router for TwoTeacherKQYXPartActivity. The title bar's left image triggers
 * handleBackClick, and both the submit overlay and the submit button trigger submitAward; clicks
 * on any other view do nothing.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class KqyxPartClickListener extends DebouncedClickListener {
    final TwoTeacherKQYXPartActivity activity;

    KqyxPartClickListener(TwoTeacherKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == this.activity.titleBar.getLeftImageView()) {
            this.activity.handleBackClick();
        } else if (view == this.activity.submitOverlay || view == this.activity.submitButton) {
            this.activity.submitAward();
        }

    }
}
