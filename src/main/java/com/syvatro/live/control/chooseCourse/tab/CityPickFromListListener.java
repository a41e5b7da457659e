/*
 * Handles a city picked from the province list that ProvinceCallback shows when no city is set
 * yet. It passes the pick to the owning fragment's switchCity.
 */
package com.syvatro.live.control.chooseCourse.tab;

import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.syvatro.live.control.chooseCourse.tab.city.ChooseCourseCityRecyclerView;

class CityPickFromListListener implements ChooseCourseCityRecyclerView.OnCitySelectedListener {
    final ProvinceCallback parentCallback;

    CityPickFromListListener(ProvinceCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onCitySelected(ChooseCourseCity city) {
        // Reaches the fragment through the province callback that created this listener.
        parentCallback.fragment.switchCity(city);
    }
}
