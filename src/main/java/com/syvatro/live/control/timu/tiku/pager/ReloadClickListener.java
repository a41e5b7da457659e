/*
 * Debounced click that resets the pager activity's state view and loads its data again.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReloadClickListener extends DebouncedClickListener {

    final TimuTikuPagerActivity activity;

    ReloadClickListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // showLoadFailedState runs before loadData, in that order.
        activity.showLoadFailedState();
        activity.loadData();
    }

}
