/*
 * Routes a debounced click on the province screen's title-bar left image to handleBackClick; a
 * click on any other view is ignored.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ProvinceBackClickListener extends DebouncedClickListener {
    final ModifyProvinceActivity activity;

    ProvinceBackClickListener(ModifyProvinceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
