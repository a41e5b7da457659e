/*
 * Debounced dispatcher for the player's top controls. The quality button opens the quality menu,
 * the fullscreen button takes the back path, and the replay view either restarts or reloads the
 * video.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class ControlClickListener extends DebouncedClickListener {
    final TTAfterClassVideoActivity activity;

    ControlClickListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.qualityButton) {
            activity.showQualityMenu();
        } else if (v == activity.fullscreenButton) {
            activity.handleBackClick();
        } else if (v == activity.replayView) {
            // The replay view's label decides the action: the replay string restarts the video and
            // any other label reloads it.
            if (activity.replayText.getText().equals(activity.getString(R.string.replay))) {
                activity.restartVideo();
            } else {
                activity.reloadVideo();
            }
        }
    }
}
