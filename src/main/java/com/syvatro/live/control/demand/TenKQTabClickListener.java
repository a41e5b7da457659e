/*
 * Handles a tap on one of three definition layouts in TenKQYXVideoActivity: it maps the layout to
 * a level, closes the panel, and replays the current source at the new level.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class TenKQTabClickListener extends DebouncedClickListener
{
    final TenKQYXVideoActivity activity;

    TenKQTabClickListener(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // definition_super_layout gives 1, definition_high_layout gives 2 and
        // definition_standard_layout gives 3; an unmatched id keeps -1.
        int level = -1;
        switch (v.getId()) {
            case R.id.definition_super_layout:
                level = 1;
                break;
            case R.id.definition_high_layout:
                level = 2;
                break;
            case R.id.definition_standard_layout:
                level = 3;
                break;
        }
        activity.hideQualityPanel();
        // Choosing the level already in use only closes the panel.
        if (level == activity.qualityLevel) {
            return;
        }
        // Progress is saved before the level changes, and the error and completion flags are
        // cleared before refreshControls so the controls are redrawn as for active playback; then
        // loading shows and the new URL plays.
        activity.playerFragment.saveProgress();
        activity.qualityLevel = level;
        ReplayPrefs.setReplayDefinition(activity, activity.qualityLevel);
        activity.playError = false;
        activity.playCompleted = false;
        activity.refreshControls();
        activity.playerFragment.getMediaController().showLoading();
        activity.playerFragment.playUrl(activity.dataSourceId, activity.videoPlayUrl.getUrl(activity.qualityLevel), false, false);
    }
}
