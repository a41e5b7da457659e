/*
 * Click handler that puts the activity into its loading state and then asks it to request its data
 * again, so the loader shows while the request runs.
 */
package com.syvatro.live.control.timu.single.pager;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BottomClickListener extends DebouncedClickListener {
    final TimuSinglePagerActivity activity;

    BottomClickListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingState();
        activity.requestData();
    }
}
