/*
 * Click handler for the picker's close button: asks the fragment to hide the city grid and show
 * the city and grade bars again.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CloseCityClickListener extends DebouncedClickListener {
    final TabChooseCourseFragment fragment;

    CloseCityClickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.cancelCityPicker();
    }
}
