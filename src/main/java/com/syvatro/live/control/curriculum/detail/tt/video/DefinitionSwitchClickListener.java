/*
 * Handles taps on the three buttons of the quality panel. It maps the tapped button to a level
 * (standard 3, high 2, super 1). When that level differs from the current one, it saves progress,
 * stores the level in the replay preferences, clears the error and finished flags, and starts
 * playback again from the URL for that level.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.view.View;

import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.widget.DebouncedClickListener;

class DefinitionSwitchClickListener extends DebouncedClickListener {
    DefinitionSwitchClickListener(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private final TwoTeacherKQYXVideoActivity videoActivity;

    @Override
    public void onDebouncedClick(View view) {
        int targetLevel = -1;
        if (view == videoActivity.standardQualityButton) {
            targetLevel = 3;
        } else if (view == videoActivity.highQualityButton) {
            targetLevel = 2;
        } else if (view == videoActivity.superQualityButton) {
            targetLevel = 1;
        }
        // Tapping the level already in use only closes the panel, so playback is not reloaded.
        if (targetLevel == videoActivity.qualityLevel) {
            videoActivity.hideQualityPanel();
            return;
        }
        videoActivity.qualityLevel = targetLevel;
        videoActivity.updateQualityButtons();
        videoActivity.hideQualityPanel();
        // Progress is saved before the player is pointed at the other URL.
        videoActivity.playerFragment.saveProgress();
        ReplayPrefs.setReplayDefinition(videoActivity, videoActivity.qualityLevel);
        videoActivity.isErrorState = false;
        videoActivity.isPlayFinished = false;
        videoActivity.refreshControls();
        videoActivity.playerFragment.getMediaController().showLoading();
        videoActivity.playerFragment.playUrl(videoActivity.videoKey, videoActivity.videoPlayUrl.getUrl(videoActivity.qualityLevel), false, false);
    }
}
