/*
 * Starts taking a picture for a sub-question's answer when its bottom view is tapped, unless nine
 * images are already stored. The request is tagged with the big and small positions joined by an
 * underscore, for example 2_0.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.util.ToastUtils;

class TakePictureClickListener implements View.OnClickListener {

    final TimuTikuDoingSubSubFragment fragment;

    TakePictureClickListener(TimuTikuDoingSubSubFragment timuTikuDoingSubSubFragment) {
        this.fragment = timuTikuDoingSubSubFragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks from any other view are ignored.
        if (view == this.fragment.bottomView) {
            // With nine or more answers a toast reports the limit. A null answer entity skips the
            // check and goes straight to taking a picture.
            if (this.fragment.answerEntity != null && this.fragment.answerEntity.getAnswers().size() >= 9) {
                ToastUtils.showToastWithDefaultOffset(this.fragment.getActivity(), "一道题最多上传9张", null, 0, 1);
            } else {
                ((CommonActivity) this.fragment.getActivity()).takePicture(1, null, null, this.fragment.bigPosition + "_" + this.fragment.smallPosition);
            }
        }
    }
}
