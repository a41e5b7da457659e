/*
 * Handles a tap on one of three quality items: it maps the item to a level, closes the panel, and
 * reloads the current source at that level.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.synolor.common.prefs.ReplayPrefs;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class DefinitionClickListener extends DebouncedClickListener
{
    final NormalVideoActivity activity;

    DefinitionClickListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // item_super gives 1, item_high gives 2 and item_normal gives 3; any other id keeps -1.
        int level = -1;
        switch (v.getId()) {
            case R.id.item_super:
                level = 1;
                break;
            case R.id.item_high:
                level = 2;
                break;
            case R.id.item_normal:
                level = 3;
                break;
        }
        activity.hideQualityPanel();
        // Picking the level already in use only closes the panel.
        if (level == activity.qualityLevel) {
            return;
        }
        // Progress is stored before the level and URL change, and both flags are cleared so
        // refreshControls and the controller stop treating playback as errored or finished.
        activity.playerFragment.saveProgress();
        activity.qualityLevel = level;
        ReplayPrefs.setReplayDefinition(activity, activity.qualityLevel);
        activity.errorFlag = false;
        activity.completedFlag = false;
        activity.refreshControls();
        activity.playerFragment.getMediaController().showLoading();
        activity.playerFragment.playUrl(activity.sourceId, activity.videoUrls.getUrl(activity.qualityLevel), false, false);
    }
}
