/*
 * Dispatches debounced clicks on NormalVideoActivity's controls to the matching activity method.
 * It picks the branch by comparing the clicked view with the activity's fields by identity, and a
 * view that matches none is ignored.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class ControlClickListener extends DebouncedClickListener {

    final NormalVideoActivity activity;

    ControlClickListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.qualityText) {
            activity.onSettingsClicked();
        } else if (view == activity.speedText) {
            activity.onSpeedClicked();
        } else if (view == activity.replayView) {
            // The replay view has two outcomes: when its label equals the play-again string it
            // calls reloadAndPlay, and with any other label it calls reloadPaused.
            if (activity.replayText.getText().equals(activity.getString(R.string.demand_play_again))) {
                activity.reloadAndPlay();
            } else {
                activity.reloadPaused();
            }
        } else if (view == activity.fullscreenButton) {
            activity.handleBackClick();
        }
    }
}
