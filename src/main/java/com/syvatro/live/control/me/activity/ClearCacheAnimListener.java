/*
 * Hides the activity's cache size text while the ClearCacheView animation plays and shows it again
 * when it ends; SetActivity registers it in setViewListeners.
 */
package com.syvatro.live.control.me.activity;

import android.view.View;

import com.syvatro.live.common.widget.circle.ClearCacheView;

class ClearCacheAnimListener implements ClearCacheView.OnAnimListener {
    final SetActivity activity;

    ClearCacheAnimListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        activity.cacheSizeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        activity.cacheSizeText.setVisibility(View.GONE);
    }
}
