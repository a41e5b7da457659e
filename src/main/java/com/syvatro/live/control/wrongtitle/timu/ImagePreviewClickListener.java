/*
 * Opens the full-screen image preview for one image URL captured when the listener was built.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

    final TimuDetailRenderer owner;
    final String imageUrl;

    ImagePreviewClickListener(TimuDetailRenderer owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The preview takes a list, so the single URL is wrapped and opened at index 0. The
        // context comes from the renderer's container view, so that container must already be
        // attached.
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        ImagesPreviewActivity.start(owner.container.getContext(), images, 0, true, true, false);
    }
}
