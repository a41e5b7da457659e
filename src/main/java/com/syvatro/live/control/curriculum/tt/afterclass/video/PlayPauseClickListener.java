/*
 * Reports each click to VdsAgent first, then lets the activity toggle playback through its
 * togglePlayPause method.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Toggles playback from the bottom bar's play/pause button.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final TTAfterClassVideoActivity activity;

    PlayPauseClickListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Compared by identity, so a click from any view other than the activity's playPauseButton
        // does nothing beyond the VdsAgent report.
        if (view == activity.playPauseButton) {
            activity.togglePlayPause();
        }
    }
}
