/*
 * Retry action for the no-network view: clears the failure flag, hides both the page and the tips,
 * and reloads, with repeated taps debounced by the base class.
 */
package com.syvatro.live.common.activity;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReloadClickListener extends DebouncedClickListener {
    final XPetWebActivity activity;

    ReloadClickListener(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loadFailed = false;
        activity.hideContent();
        activity.webView.reload();
    }
}
