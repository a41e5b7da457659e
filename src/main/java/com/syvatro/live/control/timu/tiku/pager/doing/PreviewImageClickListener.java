/*
 * Opens the image preview screen over all answer images of a question without sub-questions,
 * starting at the tapped image.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;

class PreviewImageClickListener implements View.OnClickListener {

    final TimuTikuDoingNoSubFragment fragment;

    final String imagePath;

    PreviewImageClickListener(TimuTikuDoingNoSubFragment timuTikuDoingNoSubFragment, String imagePath) {
        this.fragment = timuTikuDoingNoSubFragment;
        this.imagePath = imagePath;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The start index comes from the path at click time, so it still matches after other
        // images have been deleted.
        int position = this.fragment.answerEntity.getAnswers().indexOf(this.imagePath);
        ImagesPreviewActivity.start(this.fragment.getActivity(), this.fragment.answerEntity.getAnswers(), position, true, true, false);
    }
}
