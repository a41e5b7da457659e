/*
 * Debounced retry handler for the error view: it shows the loading state again and repeats the
 * content request, which ContentCallback then answers.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final TTAfterClassPhotoActivity activity;
    RetryClickListener(TTAfterClassPhotoActivity ta){
        super();
        this.activity = ta;
    }
    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingState();
        activity.requestContent();
    }
}
