/*
 * Receives the campaign province list and decides what the fragment shows next. With no city name
 * in the config, it shows the province grid so the user picks a first city. With a city already
 * set, it builds the course URL and loads the page. Failures show the no-network view.
 */
package com.syvatro.live.control.chooseCourse.tab;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseProvince;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;

import java.util.ArrayList;

class ProvinceCallback extends ApiSubscriber<ArrayList<ChooseCourseProvince>> {
    final TabChooseCourseFragment fragment;

    ProvinceCallback(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ArrayList<ChooseCourseProvince> list) {
        if(!fragment.isActive())
        {
            return;
        }
        // Kept on the fragment so showCityPicker can pass the same list to the grid later without
        // another request.
        fragment.provinces = list;
        if(!ChooseCourseManager.getInstance().hasCityName()) {
            fragment.onPageLoaded();
            // No city is preselected (null), and the listener sends the pick back to this
            // callback's fragment.
            fragment.cityRecyclerView.showProvinces(
                    fragment.provinces, null, ChooseCourseManager.getInstance().getConfig().getRemainTimes(),
                    new CityPickFromListListener(this));
        }else{
            fragment.updateCourseUrl();
            fragment.openFileChooser();
            fragment.loadPage();
        }
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if(!fragment.isActive()) {
            return;
        }
        fragment.showNoNetwork();
    }
}
