/*
 * First image stage of the story card share. It keeps the card detail so that, once its image is
 * ready, it can load the detail's title URL into avatarImage. That load uses an
 * XPetStoryCardCoverListener, which continues the chain. A failed load shows the share error toast
 * and dismisses the dialog if it is still showing.
 */
package com.syvatro.live.control.xpet.share;

import android.graphics.drawable.Drawable;

import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.network.bean.reponse.xpet.share.StoryCardDetail;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class XPetStoryCardImageListener implements ImageLoadListener {

    final XPetStoryCardShareDialog dialog;
    final StoryCardDetail detail;

    XPetStoryCardImageListener(XPetStoryCardShareDialog dialog, StoryCardDetail detail) {
        this.dialog = dialog;
        this.detail = detail;
    }

    @Override
    public boolean onLoadFailed(Exception e, String model) {
        if (!dialog.isShowing()) return false;
        ToastUtils.showToastResId(dialog.getContext(), R.string.share_error_tip, null, 0, 1);
        dialog.dismiss();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        // The capture waits for this second load, so the card is only snapshotted after both
        // images have loaded.
        GlideLoader.fromContext(dialog.getContext()).displayWithCallback(detail.getTitleUrl(),
                dialog.avatarImage,GlideLoader.imageOptions,new XPetStoryCardCoverListener(this));
        return false;
    }
}
