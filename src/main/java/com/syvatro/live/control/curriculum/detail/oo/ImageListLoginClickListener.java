package com.syvatro.live.control.curriculum.detail.oo;

import android.view.View;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.widget.DebouncedClickListener;

/**
 * Listener for the login button in the login prompt view.
 * Navigates to login activity when clicked.
 */
class ImageListLoginClickListener extends DebouncedClickListener {
    private final OOImageListActivity activity;

    ImageListLoginClickListener(OOImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Opens the login screen. showLoginPrompt attaches this to the shared tips button,
        // replacing any earlier listener.
        LoginActivity.start(activity);
    }
}
