/*
 * Consumes every long press on the web view so that its default long-press handling never runs.
 */
package com.syvatro.live.common.widget.timu;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    final BaseWebView webView;

    WebViewLongClickListener(BaseWebView outer) {
        this.webView = outer;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the event as handled.
        return true;
    }
}
