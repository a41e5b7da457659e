/*
 * Click listener that toggles play and pause on the activity it is given, acting only when the
 * clicked view is that activity's playPauseButton, after reporting each click to VdsAgent.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PlayPauseClickListener implements View.OnClickListener {

    final TwoTeacherKQYXVideoActivity activity;

    PlayPauseClickListener(TwoTeacherKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The identity check means that if this listener is attached to any other view, it only
        // reports the click and does nothing else.
        if (view == activity.playPauseButton) {
            activity.togglePlayPause();
        }
    }
}
