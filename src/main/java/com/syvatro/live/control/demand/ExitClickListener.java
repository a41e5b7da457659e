/*
 * Click handler for TenKQYXVideoActivity that reports each click to VdsAgent and toggles
 * play/pause only when the clicked view is the play-pause button; other views are ignored.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ExitClickListener implements View.OnClickListener
{
    final TenKQYXVideoActivity activity;

    ExitClickListener(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == activity.playPauseButton) {
            activity.togglePlayPause();
        }
    }
}
