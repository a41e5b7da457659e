/*
 * Retry action for the error view: it puts the activity back into its loading state and then sends
 * the question-list request again.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final TtKqyxTimuAnswerResultActivity activity;

    RetryClickListener(TtKqyxTimuAnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingState();
        activity.requestTimuList();
    }
}
