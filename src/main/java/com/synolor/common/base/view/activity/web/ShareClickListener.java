/*
 * Debounced handler for the title-bar share button. It opens the share dialog from the activity's
 * shareInfo. It applies the same defaults as "shareToGetTickets" but does not require an image
 * URL.
 */
package com.synolor.common.base.view.activity.web;

import android.text.TextUtils;
import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.common.wxShare.ShareDialogs;

class ShareClickListener extends DebouncedClickListener {

    final CommonWebViewActivity activity;

    ShareClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The button is shown only when shareInfo has a title, and this check covers a click after
        // the info was cleared.
        if (activity.shareInfo == null || activity.shareInfo.getTitle() == null) {
            return;
        }
        // An empty description becomes the fixed default text, and an empty share URL becomes the
        // current page URL. The last argument is 1 for ticket shares and 0 otherwise.
        ShareDialogs.showShareDialog(activity, activity.shareInfo.getTitle(),
                TextUtils.isEmpty(activity.shareInfo.getDesc()) ? "示例学堂-你身边的清北名师直播课堂" : activity.shareInfo.getDesc(),
                activity.shareInfo.getImgUrl(),
                TextUtils.isEmpty(activity.shareInfo.getShareUrl()) ? activity.webView.getWebView().getUrl() : activity.shareInfo.getShareUrl(),
                activity.shareInfo.isShareGetTicket() ? 1 : 0);
    }

}
