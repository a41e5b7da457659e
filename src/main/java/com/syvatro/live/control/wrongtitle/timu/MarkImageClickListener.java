/*
 * Opens the image preview on every mark image of the renderer's current detail when the cover
 * image is clicked. The URLs are collected in list order at click time, so the preview follows
 * whatever detail setData last stored.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.network.bean.reponse.common.Image;

import java.util.ArrayList;

class MarkImageClickListener implements View.OnClickListener {
    final TimuDetailRenderer owner;

    MarkImageClickListener(TimuDetailRenderer renderer) {
        super();
        this.owner = renderer;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        ArrayList<String> urls = new ArrayList<String>();
        for (Image image : this.owner.detail.getMarkImageList()) {
            urls.add(image.getUrl());
        }

        // Index 0 opens the preview on the first mark image, the same one the renderer loads as
        // the cover.
        ImagesPreviewActivity.start(this.owner.container.getContext(), urls, 0, false, true, false);
    }
}
