/*
 * Handles taps on the A–D option views of a choice question as a single-answer toggle, then
 * redraws the options and persists the answer at sub index 0.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

class NoSubChoiceClickListener implements View.OnClickListener {
    final WtTimuReviewNoSubFragment fragment;

    NoSubChoiceClickListener(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        String choice;
        if (view == this.fragment.optionA) {
            choice = "A";
        } else if (view == this.fragment.optionB) {
            choice = "B";
        } else {
            // Any view other than A, B or C is treated as D.
            choice = view == this.fragment.optionC ? "C" : "D";
        }
        String joinedAnswers = this.fragment.answerEntity.getJoinedAnswers();
        // Tapping the letter that is already the whole joined answer clears it. Joined "B" plus a
        // tap on B gives an empty list and a null student answer, while joined "A" plus a tap on B
        // gives ["B"].
        if (TextUtils.isEmpty(joinedAnswers) || !joinedAnswers.equals(choice)) {
            this.fragment.answerEntity.getAnswers().clear();
            this.fragment.answerEntity.getAnswers().add(choice);
        } else {
            choice = null;
            this.fragment.answerEntity.getAnswers().clear();
        }
        this.fragment.detailInfo.setStudentAnswer(choice);
        this.fragment.updateOptionSelection();
        ((WtTimuReviewActivity) this.fragment.getActivity()).updateChoiceAnswerPreferences(this.fragment.position, 0);
    }
}
