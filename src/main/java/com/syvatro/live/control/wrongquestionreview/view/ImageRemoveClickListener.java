/*
 * Removes the image's view from the detail container, then reports its path through onImageRetry,
 * which in ImageChangeHandler deletes the entry from the answer.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

class ImageRemoveClickListener implements View.OnClickListener {
    final QuestionDetailView owner;
    final View view;
    final String imagePath;

    ImageRemoveClickListener(QuestionDetailView owner, View view, String imagePath) {
        this.owner = owner;
        this.view = view;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        owner.container.removeView(view);
        if (owner.callback != null) {
            owner.callback.onImageRetry(imagePath);
        }
    }
}
