/*
 * Second image stage of the story card share. Once its image is ready it posts an
 * XPetStoryCardImageTask on the dialog's scroll view to capture the card. On failure it shows the
 * share error toast and dismisses the dialog.
 */
package com.syvatro.live.control.xpet.share;

import android.graphics.drawable.Drawable;

import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class XPetStoryCardCoverListener implements ImageLoadListener {

    final XPetStoryCardImageListener listener;

    XPetStoryCardCoverListener(XPetStoryCardImageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(Exception e, String model) {
        // The dialog is reached through the XPetStoryCardImageListener that created this listener.
        if (!listener.dialog.isShowing()) return false;
        ToastUtils.showToastResId(listener.dialog.getContext(), R.string.share_error_tip, null, 0, 1);
        listener.dialog.dismiss();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        if (!listener.dialog.isShowing()) return false;
        listener.dialog.scrollView.post(new XPetStoryCardImageTask(this));
        return false;
    }
}
