/*
 * Reacts to image actions from the question detail view by updating the fragment's answer entity
 * and telling WQRActivity which (big, small) slot to act on.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

class ImageChangeHandler implements QuestionDetailView.ImageActionListener {
    final WQRNoSubFragment fragment;

    ImageChangeHandler(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageDelete(String imagePath) {
        int imageIndex = fragment.answerEntity.getImagePaths().indexOf(imagePath);
        WQRActivity parentActivity = (WQRActivity) fragment.answerContainer.getContext();
        if (parentActivity != null) {
            // Marks the entry UPLOADING before the activity re-uploads it for this fragment's
            // position and its current small position.
            fragment.answerEntity.getUploadStatuses().set(imageIndex, WQRQuestionAnswer.UploadStatus.UPLOADING);
            parentActivity.reUploadImage(fragment.position, parentActivity.getCurrentSmallPosition(fragment.position), imagePath);
        }
    }

    @Override
    public void onImageRetry(String imagePath) {
        int imageIndex = fragment.answerEntity.getImagePaths().indexOf(imagePath);
        if (fragment.getActivity() != null) {
            WQRActivity activity = (WQRActivity) fragment.getActivity();
            //删除图片
            fragment.answerEntity.getUploadStatuses().remove(imageIndex);
            fragment.answerEntity.getImagePaths().remove(imageIndex);
            fragment.updateUploadButton();
            activity.deleteImage(fragment.position, activity.getCurrentSmallPosition(fragment.position), imagePath);
        }
    }
}
