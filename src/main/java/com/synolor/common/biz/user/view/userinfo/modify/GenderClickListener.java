/*
 * Debounced click handler for the gender screen: a tap on the title bar's left image is routed to
 * the activity's back handling, and taps on any other view are ignored.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class GenderClickListener extends DebouncedClickListener {
    final ModifyGenderActivity activity;

    GenderClickListener(ModifyGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
