/*
 * Routes debounced clicks in the pet share dialog to the matching action: two WeChat targets, two
 * QQ targets or close.
 */
package com.syvatro.live.control.xpet.share;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ShareDialogClickListener extends DebouncedClickListener{
    final XPetShareDialog dialog;

    ShareDialogClickListener(XPetShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Matching is by view identity against the dialog's fields, so those fields must hold the
        // bound views when a click arrives; any other view is ignored.
        if(view == this.dialog.wechatTimelineButton) {
            this.dialog.shareToWechatTimeline();
        } else if(view == this.dialog.wechatFriendButton) {
            this.dialog.shareToWechatFriend();
        } else if(view == this.dialog.qqFriendButton) {
            this.dialog.shareToQqFriend();
        } else if(view == this.dialog.qzoneButton) {
            this.dialog.shareToQzone();
        } else if(view == this.dialog.closeButton) {
            this.dialog.close();
        }

    }
}
