/*
 * Handles plain clicks for NormalVideoActivity: each click is first reported to VdsAgent, then it
 * toggles playback only when the view is the activity's playPauseButton.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PlayPauseClickListener implements View.OnClickListener {

    final NormalVideoActivity activity;

    PlayPauseClickListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == activity.playPauseButton) {
            activity.handlePlayPauseToggle();
        }
    }
}
