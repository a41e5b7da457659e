/*
 * Retries the upload of one answer image in a sub-question page. It marks the image as uploading,
 * redraws its item view in that state and asks the pager activity to upload the same path again.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class ReUploadClickListener implements View.OnClickListener {
    final TimuTikuDoingSubSubFragment fragment;
    final String imagePath;
    final View itemView;

    ReUploadClickListener(TimuTikuDoingSubSubFragment fragment, String imagePath, View itemView) {
        this.fragment = fragment;
        this.imagePath = imagePath;
        this.itemView = itemView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int index = fragment.answerEntity.getAnswers().indexOf(imagePath);
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) fragment.getActivity();
        if(activity != null){
            // The status is changed before bindAnswerItem so the redrawn item shows the uploading
            // state instead of the failed one.
            fragment.answerEntity.getStatuses().set(index, TimuAnswerEntity.UploadStatus.UPLOADING);
            fragment.bindAnswerItem(itemView, index, imagePath);
            activity.reUploadImage(fragment.bigPosition, fragment.smallPosition, imagePath);
        }
    }
}
