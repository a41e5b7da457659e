/*
 * Enables the crop screen's save button once the image load completes. The error argument is not
 * checked, so the button is enabled whether or not error is set.
 */
package com.synolor.common.biz.other;

import android.net.Uri;

import com.synolor.framework.widget.imageview.cropper.CropImageView;

class CropImageLoadListener implements CropImageView.OnImageLoadCompleteListener {

    final CropActivity activity;

    CropImageLoadListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoadComplete(CropImageView view, Uri uri, Exception error) {
        activity.titleBar.getRightTextView().setEnabled(true);
    }
}
