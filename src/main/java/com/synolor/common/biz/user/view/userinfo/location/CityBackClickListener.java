/*
 * Passes debounced clicks on the city screen's title-bar left image to
 * ModifyCityActivity.handleBackClick, which closes the screen; clicks from any other view do
 * nothing.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CityBackClickListener extends DebouncedClickListener {

    final ModifyCityActivity activity;

    CityBackClickListener(ModifyCityActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
