/*
 * Handles a tap on one of the three quality options in the activity's quality panel. It maps the
 * tapped view to a quality value. When that value differs from the current one, it saves progress
 * and the preference, resets the finished state, and plays the same video from the new quality's
 * URL.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;

import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.widget.DebouncedClickListener;

class ClarityClickListener extends DebouncedClickListener {
    final TTAfterClassVideoActivity activity;

    ClarityClickListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        int selectedQuality = -1;

        // Standard maps to 3, high to 2 and super to 1; the same value goes to getUrl and to the
        // saved replay preference.
        if (v == activity.standardQualityOption) {
            selectedQuality = 3;
        } else if (v == activity.highQualityOption) {
            selectedQuality = 2;
        } else if (v == activity.superQualityOption) {
            selectedQuality = 1;
        }

        if (selectedQuality != activity.videoQuality) {
            activity.videoQuality = selectedQuality;
            activity.updateQualityOptions();
            activity.hideQualityPanel();

            // Progress is saved before playUrl replaces the current stream.
            activity.playerFragment.saveProgress();
            ReplayPrefs.setReplayDefinition(activity, activity.videoQuality);

            // Both flags are cleared so that updateControls and showControl treat the reloaded
            // stream as ongoing playback.
            activity.replayVisible = false;
            activity.playbackFinished = false;
            activity.updateControls();

            boolean shouldReset = false;

            activity.playerFragment.getMediaController().showLoading();
            activity.playerFragment.playUrl(activity.videoId, activity.playUrls.getUrl(activity.videoQuality), shouldReset, false);
        } else {
            // Tapping the quality already in use only closes the panel, without reloading.
            activity.hideQualityPanel();
        }
    }
}
