/*
 * Sends debounced taps on the quality, speed, back and replay buttons to the matching activity
 * methods.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class VideoControlClickListener extends DebouncedClickListener {
    VideoControlClickListener(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private final TwoTeacherKQYXVideoActivity videoActivity;

    @Override
    public void onDebouncedClick(View view) {
        if (view == videoActivity.qualityButton) {
            videoActivity.openQualityPanel();
        } else if (view == videoActivity.speedButton) {
            videoActivity.showSpeedSelect();
        } else if (view == videoActivity.backButton) {
            videoActivity.handleBackClick();
        } else if (view == videoActivity.replayButton) {
            // One button serves two roles, and its text decides which. Playback restarts only when
            // the label equals the replay string; any other text triggers the retry path.
            if (videoActivity.replayText.getText().equals(videoActivity.getString(R.string.replay))) {
                videoActivity.restartPlayback();
            } else {
                videoActivity.retryPlaybackIfNoUrl();
            }
        }
    }
}
