/*
 * Timer task that runs only while the activity is alive. Once playback reaches 90% of the
 * duration, it asks the activity, on the UI thread, to fetch the part video info.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import java.util.TimerTask;

class NinetyPercentWatchTask extends TimerTask {
    NinetyPercentWatchTask(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private final TwoTeacherKQYXVideoActivity videoActivity;

    @Override
    public void run() {
        if (videoActivity.isDestroyed() || videoActivity.isFinishing()) {
            return;
        }
        long duration = videoActivity.playerFragment.getVideoView().getDuration();
        // The division comes first. A 1050 ms duration gives 10 * 90 = 900 ms, and any duration
        // under 100 ms gives 0, which every position passes.
        if (duration / 100L * 90L <= videoActivity.playerFragment.getVideoView().getCurrentPosition()) {
            videoActivity.runOnUiThread(() -> videoActivity.fetchPartVideoInfo());
        }
    }
}
