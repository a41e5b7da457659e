/*
 * Retries the upload of one image answer in a question without sub-questions. It marks the image's
 * status as uploading, rebinds its item view so the new status shows, and asks the pager activity
 * to upload the same path again.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class ReuploadImageClickListener implements View.OnClickListener {

    final TimuTikuDoingNoSubFragment fragment;

    final String imagePath;

    final View itemView;

    ReuploadImageClickListener(TimuTikuDoingNoSubFragment timuTikuDoingNoSubFragment, String imagePath, View view) {
        this.fragment = timuTikuDoingNoSubFragment;
        this.imagePath = imagePath;
        this.itemView = view;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The path's current index in the answers list is also its index in the parallel statuses
        // list.
        int position = this.fragment.answerEntity.getAnswers().indexOf(this.imagePath);
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) this.fragment.getActivity();
        if (activity != null) {
            this.fragment.answerEntity.getStatuses().set(position, TimuAnswerEntity.UploadStatus.UPLOADING);
            this.fragment.bindImageItem(this.itemView, position, this.imagePath);
            activity.reUploadImage(this.fragment.position, 0, this.imagePath);
        }
    }
}
