/*
 * Handles the result of reporting a newly chosen city. On success it clears the cached config,
 * hides the close button and restarts loading with a fresh config. Failures show the server
 * message, and error code 30000001 also triggers the same restart.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.chooseCourse.base.ChooseCourseManager;

class UnbindCallback extends ApiBeanSubscriber<EmptyEntity> {
    final TabChooseCourseFragment fragment;

    UnbindCallback(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleData(EmptyEntity emptyEntity) {
        if(!fragment.isActive()) {
            return;
        }
        // The success toast appears only when the config already had a city name, so a first pick
        // from the province list shows none.
        if(ChooseCourseManager.getInstance().hasCityName()) {
            ToastUtils.showToastResId(fragment.getContext(), R.string.choose_course_city_switch_succeed, null, 1, 1);
        }
        // Cleared before loadConfig so its hasConfig check leads to a new request instead of
        // rebinding the old city.
        ChooseCourseManager.getInstance().clearConfig();
        fragment.closeCityButton.setVisibility(View.GONE);
        fragment.openFileChooser();
        fragment.loadConfig(true);
    }

    @Override
    public void onFailed(int errorCode, String message, boolean netErrorShown) {
        if(!fragment.isActive()) {
            return;
        }
        // Code 30000001 gets the same reset as success after its toast. Any other code only shows
        // the message and leaves the picker open.
        if(30000001 == errorCode) {
            ToastUtils.showToastWithDefaultOffset(fragment.getContext(), message, null, 1, 1);
            ChooseCourseManager.getInstance().clearConfig();
            fragment.closeCityButton.setVisibility(View.GONE);
            fragment.openFileChooser();
            fragment.loadConfig(true);
        }else {
            ToastUtils.showToastWithDefaultOffset(fragment.getContext(), message, null, 1, 1);
        }
    }
}
