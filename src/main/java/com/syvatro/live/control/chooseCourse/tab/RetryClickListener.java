/*
 * Retry handler on the no-network view: shows the loading state, then either reloads the page
 * directly or restarts from the config.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;

class RetryClickListener extends DebouncedClickListener {
    final TabChooseCourseFragment fragment;

    RetryClickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A cached config with a city and no switches left (remaining times 0 or below) needs no
        // province list, so only the page is reloaded. Any other case goes through
        // loadConfig(true), which rebinds or requests the config.
        if(ChooseCourseManager.getInstance().hasConfig() && ChooseCourseManager.getInstance().hasCityName() &&
                ChooseCourseManager.getInstance().getConfig().getRemainTimes() <= 0) {
            fragment.openFileChooser();
            fragment.loadPage();
        }else {
            fragment.openFileChooser();
            fragment.loadConfig(true);
        }
    }
}
