/*
 * Handles a tap on an image's delete control: the detail view updates that item, then the path
 * goes to the registered callback, if any.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

class ImageDeleteClickListener implements View.OnClickListener {
    final QuestionDetailView owner;
    final String imagePath;
    final View view;

    ImageDeleteClickListener(QuestionDetailView owner, String imagePath, View view) {
        this.owner = owner;
        this.imagePath = imagePath;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Looked up at click time, so earlier removals cannot leave the index stale.
        int index = owner.uploadData.getImagePaths().indexOf(imagePath);
        owner.handleImageDeletion(view, index, imagePath);
        if (owner.callback != null) {
            owner.callback.onImageDelete(imagePath);
        }
    }
}
