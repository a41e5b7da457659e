/*
 * Debounced retry button on the error tips view. It clears loadFailed and reloads the page.
 */
package com.synolor.common.base.view.activity.web;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {

    final CommonWebViewActivity activity;

    RetryClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Cleared before the reload, so onPageFinished and progress 100 show the page again unless
        // a new error arrives.
        activity.loadFailed = false;
        activity.webView.reloadWebView();
    }

}
