/*
 * Calls ModifyMaterailActivity.handleBackClick() on a debounced tap, but only when the tapped view
 * is the title bar's left image view; other views do nothing.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class MaterialBackClickListener extends DebouncedClickListener {
    private final ModifyMaterailActivity activity;

    MaterialBackClickListener(ModifyMaterailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
