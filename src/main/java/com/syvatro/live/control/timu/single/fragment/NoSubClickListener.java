/*
 * Routes debounced clicks for the question fragment without sub questions. The submit button
 * submits the current student answers, the video entry opens the video, and other views are
 * ignored.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class NoSubClickListener extends DebouncedClickListener {

    final TimuSingleNoSubFragment fragment;

    NoSubClickListener(TimuSingleNoSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == fragment.submitButton) {
            fragment.submitAnswer(fragment.studentAnswers);
        } else if (view == fragment.videoEntryView) {
            fragment.openVideo();
        }
    }

}
