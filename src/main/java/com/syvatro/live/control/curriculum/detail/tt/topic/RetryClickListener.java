/*
 * Handles the retry button on the error tips: it puts the activity back into its loading state
 * first, then requests the content again.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener{
    final TwoTeacherZSGGTopicResultActivity activity;

    RetryClickListener(TwoTeacherZSGGTopicResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoading();
        activity.loadContent();
    }
}
