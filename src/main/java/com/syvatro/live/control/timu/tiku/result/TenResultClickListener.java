/*
 * One debounced listener shared by several result views, which picks its action by comparing the
 * tapped view with the fragment's fields. Practice starts practice, view-answer starts practice
 * again, and any of the three tier layouts submits the result. Any other view is ignored.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TenResultClickListener extends DebouncedClickListener {
    final TenTimuTikuAnswerResultFragment fragment;

    TenResultClickListener(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.practiceButton) {
            fragment.startPractice();
        } else if (v == fragment.viewAnswerButton) {
            fragment.startPracticeAgain();
        } else if (v == fragment.tier80Layout || v == fragment.tier90Layout || v == fragment.tier100Layout) {
            fragment.submitResult();
        }
    }
}
