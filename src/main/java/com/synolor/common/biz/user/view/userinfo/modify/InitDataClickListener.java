/*
 * On a debounced tap, calls ModifyMaterailActivity.initData() again. It can be attached to any
 * view that should rerun that setup.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class InitDataClickListener extends DebouncedClickListener {
    private final ModifyMaterailActivity activity;

    InitDataClickListener(ModifyMaterailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.initData();
    }
}
