/*
 * Turns network image loading back on in a row's web view once its page has finished loading.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * web图片显示优化
 */

class WebImageViewClient extends WebViewClient {
    final CourseListItemFragment.ItemAdapter adapter;
    final CourseListItemFragment.ItemViewHolder holder;

    WebImageViewClient(CourseListItemFragment.ItemAdapter adapter, CourseListItemFragment.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The holder's web view may be null, in which case only the default handling runs.
        if (holder.webView != null) {
            holder.webView.getSettings().setBlockNetworkImage(false);
        }
        super.onPageFinished(view, url);
    }
}
