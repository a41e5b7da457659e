/*
 * Handles a city picked in the picker opened from the city bar. The fragment either reports the
 * new city or just closes the picker when the city is unchanged.
 */
package com.syvatro.live.control.chooseCourse.tab;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.syvatro.live.control.chooseCourse.tab.city.ChooseCourseCityRecyclerView;

class CityPickListener implements ChooseCourseCityRecyclerView.OnCitySelectedListener {
    final TabChooseCourseFragment fragment;

    CityPickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCitySelected(ChooseCourseCity city) {
        fragment.switchCity(city);
    }
}
