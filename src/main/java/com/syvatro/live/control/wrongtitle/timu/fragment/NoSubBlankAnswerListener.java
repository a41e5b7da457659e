/*
 * Receives the confirmed text from the input layout opened by NoSubBlankClickHandler and stores it
 * as the question's single blank answer. It then undoes the checked background, selected text and
 * disabled state the click handler set, scrolls to the end and asks the activity to persist the
 * answer at sub index 0.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

class NoSubBlankAnswerListener implements InputConfirmCallback {
    final NoSubBlankClickHandler handler;
    final View rootView;
    final ImageView iconView;
    final TextView answerTextView;

    NoSubBlankAnswerListener(NoSubBlankClickHandler handler, View rootView, ImageView iconView, TextView answerTextView) {
        this.handler = handler;
        this.rootView = rootView;
        this.iconView = iconView;
        this.answerTextView = answerTextView;
    }

    @Override
    public void onInputConfirm(String answer, boolean isBack) {
        // Only slot 0 is used: an empty list gains the answer, otherwise slot 0 is overwritten, so
        // entering "12" after "5" leaves ["12"], not ["5","12"].
        if (this.handler.fragment.answerEntity.getAnswers().isEmpty()) {
            this.handler.fragment.answerEntity.getAnswers().add(answer);
        } else {
            this.handler.fragment.answerEntity.getAnswers().set(0, answer);
        }
        this.handler.fragment.detailInfo.setStudentAnswer(this.handler.fragment.answerEntity.getFirstAnswer());
        this.rootView.setBackgroundResource(R.drawable.home_task_answer_item_bg_selector);
        // An empty answer brings the row's icon back, and any text hides it.
        if (TextUtils.isEmpty(answer)) {
            ViewAnimUtils.fadeIn(this.handler.fragment.getContext(), this.iconView);
        } else {
            ViewAnimUtils.fadeOut(this.handler.fragment.getContext(), this.iconView);
        }
        this.answerTextView.setSelected(false);
        // Re-enabled here because the click handler disabled the row while input was open.
        this.rootView.setEnabled(true);
        // scroll to the bottom
        this.handler.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
        ((WtTimuReviewActivity) this.handler.fragment.getActivity()).updateBlankAnswerPreferences(this.handler.fragment.position, 0);
    }
}
