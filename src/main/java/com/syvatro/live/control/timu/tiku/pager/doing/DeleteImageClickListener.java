/*
 * Handles a tap on the delete control of one uploaded answer image in a sub-question page. It
 * finds the image by path in the answer list and drops that entry from both the status list and
 * the answer list. It then removes the item view, shows the take-photo view again once no image is
 * left, refreshes the upload button and tells the pager activity which image was deleted.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class DeleteImageClickListener implements View.OnClickListener {
    final TimuTikuDoingSubSubFragment fragment;
    final String imagePath;
    final View itemView;

    DeleteImageClickListener(TimuTikuDoingSubSubFragment fragment, String imagePath, View itemView) {
        this.fragment = fragment;
        this.imagePath = imagePath;
        this.itemView = itemView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int position = fragment.answerEntity.getAnswers().indexOf(imagePath);
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) fragment.getActivity();
        if(activity != null){
            // Statuses and answers are parallel lists, so both must lose the same index to stay
            // aligned.
            fragment.answerEntity.getStatuses().remove(position);
            fragment.answerEntity.getAnswers().remove(position);
            fragment.contentLayout.removeView(itemView);
            View takePhotoView = fragment.takePhotoView;
            // The take-photo view reappears only when the last image is gone; with two images,
            // deleting one leaves it hidden.
            int visibility = fragment.answerEntity.getAnswers().isEmpty() ? View.VISIBLE : View.GONE;
            takePhotoView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(takePhotoView, visibility);
            fragment.refreshUploadButton();
            activity.deleteImage(fragment.bigPosition, fragment.smallPosition, imagePath);
        }
    }
}
