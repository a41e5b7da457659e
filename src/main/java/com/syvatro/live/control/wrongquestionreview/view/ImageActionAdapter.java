/*
 * Passes image actions from QuestionDetailView back to the fragment's answer entity and
 * WQRActivity. imagePaths and uploadStatuses are handled as parallel lists: each action finds the
 * path's index once and applies it to both lists.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

/**
 * 图片操作监听器适配器
 * <p>
 * 功能：
 * 1. 将图片标记为上传中并通知宿主 Activity 重新上传
 * 2. 从答案实体中移除图片并通知宿主 Activity 删除
 * </p>
 */
class ImageActionAdapter implements QuestionDetailView.ImageActionListener {

    final WQRSubSubFragment fragment;

    ImageActionAdapter(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageDelete(String path) {
        // The path is found by equality and must be present, because the index is used directly on
        // uploadStatuses.
        int position = fragment.answerEntity.getImagePaths().indexOf(path);
        WQRActivity activity = (WQRActivity) fragment.answerContainer.getContext();
        if (activity != null) {
            // The status flips to uploading before the activity is asked to upload this path again
            // for the fragment's positions.
            fragment.answerEntity.getUploadStatuses().set(position, WQRQuestionAnswer.UploadStatus.UPLOADING);
            activity.reUploadImage(fragment.bigPosition, fragment.smallPosition, path);
        }
    }

    @Override
    public void onImageRetry(String imagePath) {
        int index = fragment.answerEntity.getImagePaths().indexOf(imagePath);
        if (fragment.getActivity() != null) {
            WQRActivity activity = (WQRActivity) fragment.getActivity();
            // The status is removed before its path so both lists shrink together at the same
            // index. The upload button is then refreshed against the shorter list before the
            // activity is told.
            fragment.answerEntity.getUploadStatuses().remove(index);
            fragment.answerEntity.getImagePaths().remove(index);
            fragment.updateUploadButton();
            activity.deleteImage(fragment.bigPosition, fragment.smallPosition, imagePath);
        }
    }
}
