/*
 * Debounced click handler shared by ModifyNameActivity's title bar. It matches views by reference:
 * the left image view goes to handleBackClick(), the right text view goes to submitName(), and any
 * other view is ignored.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ModifyNameClickListener extends DebouncedClickListener {
    private final ModifyNameActivity activity;

    ModifyNameClickListener(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.titleBar.getRightTextView()) {
            activity.submitName();
        }
    }
}
