/*
 * Opens the full-screen image preview over all of the answer's images, starting at the tapped one.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.biz.imageselector.preview.ImagesPreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final QuestionDetailView owner;
    final String imagePath;

    ImagePreviewClickListener(QuestionDetailView owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time so earlier removals do not shift the start index.
        int index = owner.uploadData.getImagePaths().indexOf(imagePath);
        ImagesPreviewActivity.start(owner.container.getContext(), owner.uploadData.getImagePaths(), index, true, true, false);
    }
}
