/*
 * Reacts to the pet image load for the pet share dialog: a failed load shows the share error toast
 * and dismisses the dialog, while a finished load queues an XPetSharePetImageTask on the dialog's
 * scroll view to turn the card into an image.
 */
package com.syvatro.live.control.xpet.share;

import android.graphics.drawable.Drawable;

import com.synolor.common.glide.ImageLoadListener;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

class XPetSharePetImageListener implements ImageLoadListener {

    final XPetShareDialog dialog;

    XPetSharePetImageListener(XPetShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLoadFailed(Exception e, String model) {
        // Load results arrive asynchronously, so a dialog that was already dismissed is left
        // alone.
        if (!dialog.isShowing()) return false;
        ToastUtils.showToastResId(dialog.getContext(), R.string.share_error_tip, null, 0, 1);
        dialog.dismiss();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, String model) {
        if (!dialog.isShowing()) return false;
        dialog.scrollView.post(new XPetSharePetImageTask(this));
        return false;
    }
}
