/*
 * Timer task that, on each run, reports the video as watched on the UI thread once the activity is
 * still live, the video is not yet marked finished and playback has reached 90% of its length.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import java.util.TimerTask;

class PlaybackCompletionTask extends TimerTask {
    final TTAfterClassVideoActivity activity;

    PlaybackCompletionTask(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Integer division drops the remainder before scaling, so a duration of 250 gives 2 * 90 =
        // 180, which is 72% rather than 90%.
        if (!activity.isDestroyed() && !activity.isFinishing() && !activity.playbackFinished && activity.playerFragment.getVideoView().getDuration() > 0L && activity.playerFragment.getVideoView().getDuration() / 100L * 90L <= activity.playerFragment.getVideoView().getCurrentPosition()) {
            activity.runOnUiThread(() -> activity.reportVideoWatched());
        }
    }
}
