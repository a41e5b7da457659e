/*
 * On a debounced tap, puts the activity back into its loading state and then asks it to fetch the
 * part data again.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final TenZSGGPartActivity activity;

    RetryClickListener(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingState();
        activity.requestPartData();
    }
}
