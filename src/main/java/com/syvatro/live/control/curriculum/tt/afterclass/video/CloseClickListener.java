/*
 * Plain click handler without debouncing: it toggles play and pause when the tapped view is the
 * play/pause button and ignores every other view.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CloseClickListener implements View.OnClickListener {
    final TTAfterClassVideoActivity activity;

    CloseClickListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick( View v) {
        // Reports the click to VdsAgent before any handling.
        VdsAgent.onClick(this, v);
        if (v == activity.playPauseButton) {
            activity.togglePlayPause();
        }
    }
}
