/*
 * Debounced handler for the restart control: it shows the GIF tips first, then asks the activity
 * to load the user and then the result.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RestartClickListener extends DebouncedClickListener {
    final TimuTikuAnswerResultActivity activity;

    RestartClickListener(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showGifTips();
        activity.loadUserThenResult();
    }
}
