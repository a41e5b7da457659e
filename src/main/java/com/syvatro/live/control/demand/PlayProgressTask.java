/*
 * Timer task that samples the player position and duration in whole seconds off the UI thread,
 * then posts a NextPartTipRunnable to update the next-part hint.
 */
package com.syvatro.live.control.demand;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask
{
    final TenKQYXVideoActivity activity;

    PlayProgressTask(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isInvalid()) {
            return;
        }
        if (activity.playCompleted) {
            return;
        }
        long pos = activity.playerFragment.getVideoView().getCurrentPosition() / 1000;
        long duration = activity.playerFragment.getVideoView().getDuration() / 1000;
        // A duration of 0 means no length is known yet; without this check, 0 − 0 would fall
        // inside the hint window.
        if (duration == 0) {
            return;
        }
        activity.runOnUiThread(new NextPartTipRunnable(this, duration, pos));
    }
}
