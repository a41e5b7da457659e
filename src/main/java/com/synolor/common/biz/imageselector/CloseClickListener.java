/*
 * Click listener that passes the click to VdsAgent and then finishes the given
 * AlbumFolderActivity.
 */
package com.synolor.common.biz.imageselector;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 结束AlbumFolderActivity
 */
class CloseClickListener implements View.OnClickListener {

    final AlbumFolderActivity activity;

    CloseClickListener(AlbumFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
