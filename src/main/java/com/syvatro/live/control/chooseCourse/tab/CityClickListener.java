/*
 * Forwards a click on the city bar to the fragment, which opens the city picker if the config
 * still allows switching.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CityClickListener extends DebouncedClickListener {
    final TabChooseCourseFragment fragment;

    CityClickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.showCityPicker();
    }
}
