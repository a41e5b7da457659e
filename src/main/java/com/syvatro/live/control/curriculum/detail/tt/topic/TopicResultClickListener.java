/*
 * Routes the activity's shared click listener by view identity: the back button finishes the
 * activity, the single picture opens the preview, and any other view is ignored.
 */
package com.syvatro.live.control.curriculum.detail.tt.topic;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TopicResultClickListener extends DebouncedClickListener{
    final TwoTeacherZSGGTopicResultActivity activity;

    TopicResultClickListener(TwoTeacherZSGGTopicResultActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.backButton) {
            activity.handleBackClick();
            return;
        }
        if (view == activity.singlePicImage) {
            activity.openPreview();
        }
    }
}
