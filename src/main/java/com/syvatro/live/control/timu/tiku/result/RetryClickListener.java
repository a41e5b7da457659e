package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final TenTimuTikuClassScoreFragment fragment;

    RetryClickListener(TenTimuTikuClassScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Clears the failed flag before the empty view is shown and the content is requested again.
        fragment.loadFailed = false;
        fragment.showEmptyView();
        fragment.requestData();
    }
}
