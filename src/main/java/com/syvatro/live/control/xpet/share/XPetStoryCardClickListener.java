/*
 * Routes debounced taps on the story card share dialog's buttons to the matching share or close
 * action by comparing the clicked view's identity with each button field; a view that matches none
 * is ignored.
 */
package com.syvatro.live.control.xpet.share;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class XPetStoryCardClickListener extends DebouncedClickListener {

    final XPetStoryCardShareDialog dialog;

    XPetStoryCardClickListener(XPetStoryCardShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v==dialog.wechatTimelineButton) dialog.shareToWechatTimeline();
        else if (v==dialog.wechatFriendButton) dialog.shareToWechatFriend();
        else if (v==dialog.qqFriendButton) dialog.shareToQqFriend();
        else if (v==dialog.qzoneButton) dialog.shareToQzone();
        else if (v==dialog.closeButton) dialog.close();
    }
}
