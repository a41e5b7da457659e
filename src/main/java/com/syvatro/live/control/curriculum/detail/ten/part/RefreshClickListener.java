/*
 * On a debounced tap, switches the activity to its empty state and then reloads the part info. The
 * error view is therefore replaced before the new request starts.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 重试点击：重置界面并重新请求数据.
 */
class RefreshClickListener extends DebouncedClickListener {

    final TenKQYXPartActivity activity;

    RefreshClickListener(TenKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // 重置界面状态
        activity.showEmptyState();
        // 重新请求网络
        activity.loadPartInfo();
    }
}
