/*
 * Routes debounced clicks on the bind screen by comparing the clicked view with the title bar's
 * left and right images and the submit button; any other view is ignored.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BindClickListener extends DebouncedClickListener {
    final BindStudentActivity activity;

    BindClickListener(final BindStudentActivity bindStudentActivity) {
        activity = bindStudentActivity;
    }

    @Override
    public void onDebouncedClick(final View view) {
        // Matching is by identity, so this listener must be set on these exact view instances, as
        // setViewListeners does.
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (view == activity.titleBar.getRightImageView()) {
            //跳过绑定，直接进入主页
            activity.navigateToMain();
        } else if (view == activity.submitButton) {
            activity.submitBind();
        }
    }
}
