/*
 * Opens the full-screen image preview over all of a sub-question's answer images, starting at the
 * tapped one.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final TimuTikuDoingSubSubFragment fragment;
    final String imagePath;

    ImagePreviewClickListener(TimuTikuDoingSubSubFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The start index is looked up by path at tap time rather than stored, so it stays right
        // after earlier images are deleted; with duplicate paths the first match is used.
        int position = fragment.answerEntity.getAnswers().indexOf(imagePath);
        ImagesPreviewActivity.start(fragment.getActivity(), fragment.answerEntity.getAnswers(), position,
                true, true, false);
    }
}
