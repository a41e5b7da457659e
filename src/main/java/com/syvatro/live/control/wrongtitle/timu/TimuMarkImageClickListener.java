/*
 * Opens the image preview on every mark image of the owning WtTimuDetailRenderer's detailInfo,
 * starting at the first one. The URLs are collected in list order when the click happens, not when
 * the listener is created.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;
import com.synolor.common.network.bean.reponse.common.Image;

import java.util.ArrayList;

class TimuMarkImageClickListener implements View.OnClickListener {
    final WtTimuDetailRenderer owner;

    TimuMarkImageClickListener(WtTimuDetailRenderer renderer) {
        super();
        this.owner = renderer;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        ArrayList<String> urls = new ArrayList<String>();
        for (Image image : this.owner.detailInfo.getMarkImageList()) {
            urls.add(image.getUrl());
        }

        // Uses the owner's container for the Context, so the preview opens from the screen that
        // holds the renderer.
        ImagesPreviewActivity.start(this.owner.container.getContext(), urls, 0, false, true, false);
    }
}
