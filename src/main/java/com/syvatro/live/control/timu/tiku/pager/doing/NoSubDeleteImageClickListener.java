/*
 * Removes one uploaded image answer from a question without sub-questions. The image's index is
 * found by path and used to drop the matching entry from both the statuses and answers lists,
 * which are kept parallel. The item view is then removed, the camera view is shown again once no
 * image remains, the upload panel is refreshed and the activity is told to delete the image.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class NoSubDeleteImageClickListener implements View.OnClickListener {

    final TimuTikuDoingNoSubFragment fragment;

    final String imagePath;

    final View itemView;

    NoSubDeleteImageClickListener(TimuTikuDoingNoSubFragment timuTikuDoingNoSubFragment, String imagePath, View itemView) {
        this.fragment = timuTikuDoingNoSubFragment;
        this.imagePath = imagePath;
        this.itemView = itemView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The index is looked up by path when the click happens, not when the item is bound,
        // because each removal shifts the positions of later images.
        int position = this.fragment.answerEntity.getAnswers().indexOf(this.imagePath);
        TimuTikuPagerActivity activity = (TimuTikuPagerActivity) this.fragment.getActivity();
        if (activity != null) {
            this.fragment.answerEntity.getStatuses().remove(position);
            this.fragment.answerEntity.getAnswers().remove(position);
            this.fragment.contentLayout.removeView(this.itemView);
            View imageView = this.fragment.cameraView;
            // Visible only when no image is left
            int i = this.fragment.answerEntity.getAnswers().isEmpty() ? View.VISIBLE : View.GONE;
            imageView.setVisibility(i);
            VdsAgent.onSetViewVisibility(imageView, i);
            this.fragment.refreshUploadPanel();
            activity.deleteImage(this.fragment.position, 0, this.imagePath);
        }
    }
}
