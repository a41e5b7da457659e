/*
 * Handles the story card detail request: a success hands the detail to dialog.bindCard, and a
 * failure shows the share error toast and dismisses the dialog if it is still showing.
 */
package com.syvatro.live.control.xpet.share;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.share.StoryCardDetail;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class XPetStoryCardDetailCallback extends ApiSubscriber<StoryCardDetail> {

    final XPetStoryCardShareDialog dialog;

    XPetStoryCardDetailCallback(XPetStoryCardShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int errorCode, String errorDesc, boolean netErrorShown) {
        if (!dialog.isShowing()) return;
        ToastUtils.showToastResId(dialog.getContext(), R.string.share_error_tip, null, 0, 1);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(StoryCardDetail data) {
        dialog.bindCard(data);
    }
}
