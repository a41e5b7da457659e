/*
 * On a debounced click, closes the commit panel and the submitting layer and brings back the
 * question screen. The commit layout slides up and out only if it is visible, while the submitting
 * layer always slides down and out. Each of the two is set GONE by its own listener only when its
 * animation ends. The list, title tips and submit button are made visible at once.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;

class ShowResultViewsClickListener extends DebouncedClickListener {
    final TenKttCommitActivity activity;

    ShowResultViewsClickListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // If the commit layout is not visible, no animation is started on it and its visibility is
        // left as it is.
        if (activity.commitLayout.getVisibility() == View.VISIBLE) {
            Animation slideOutUp = AnimationUtils.loadAnimation(activity, R.anim.ten_ktt_commit_slide_out_up);
            slideOutUp.setAnimationListener(new HideLayoutAnimListener(this));
            activity.commitLayout.startAnimation(slideOutUp);
        }
        Animation slideOutDown = AnimationUtils.loadAnimation(activity, R.anim.ten_ktt_commit_slide_out_down);
        // HideViewAfterAnimListener is given this listener so that it can reach the activity's
        // submittingLayer when the slide ends.
        slideOutDown.setAnimationListener(new HideViewAfterAnimListener(this));
        // Clearing first stops any animation still running on the layer before the slide-out
        // starts.
        activity.submittingLayer.clearAnimation();
        activity.submittingLayer.startAnimation(slideOutDown);
        // The list, title tips and submit button come back at once. The two views above only go
        // GONE when their animations end.
        ViewGroup questionList = activity.questionList;
        questionList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(questionList, View.VISIBLE);
        View titleTips = activity.titleTips;
        titleTips.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(titleTips, View.VISIBLE);
        View titleTipsLine = activity.titleTipsLine;
        titleTipsLine.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(titleTipsLine, View.VISIBLE);
        View submitButton = activity.submitButton;
        submitButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(submitButton, View.VISIBLE);
    }
}
