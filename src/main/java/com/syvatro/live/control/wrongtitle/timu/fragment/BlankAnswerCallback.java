/*
 * Handles the text confirmed in the shared input layout for a fill-in-the-blank answer. It stores
 * the text as the blank's single answer, copies the joined answers into detailInfo and returns the
 * answer row to its idle look. It then scrolls the fragment to the bottom and passes the
 * question's bigPosition and smallPosition to the host activity.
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

class BlankAnswerCallback implements InputConfirmCallback {
    final BlankInputClickListener owner;
    final View itemView;
    final ImageView hintIcon;
    final TextView answerText;

    BlankAnswerCallback(BlankInputClickListener owner, View view, ImageView imageView, TextView textView) {
        this.owner = owner;
        itemView = view;
        hintIcon = imageView;
        answerText = textView;
    }

    @Override
    public void onInputConfirm(String answer, boolean showKeyboard) {
        // A blank has a single answer: store it as the first entry
        if (owner.fragment.answerEntity.getAnswers().isEmpty()) {
            owner.fragment.answerEntity.getAnswers().add(answer);
        } else {
            owner.fragment.answerEntity.getAnswers().set(0, answer);
        }
        // detailInfo gets the joined form of the whole list, so it matches answerEntity after
        // either branch above.
        owner.fragment.detailInfo.setStudentAnswer(owner.fragment.answerEntity.getJoinedAnswers());

        // From here the row goes back to its idle state: normal background, text unselected and
        // clickable again. This reverses what BlankInputClickListener set before opening the
        // input.
        itemView.setBackgroundResource(R.drawable.home_task_answer_item_bg_selector);

        // An empty answer brings back the hint icon that the click faded out, and any text keeps
        // it hidden.
        if (TextUtils.isEmpty(answer)) {
            ViewAnimUtils.fadeIn(owner.fragment.getContext(), hintIcon);
        } else {
            ViewAnimUtils.fadeOut(owner.fragment.getContext(), hintIcon);
        }

        answerText.setSelected(false);
        itemView.setEnabled(true);

        owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);

        WtTimuReviewSubSubFragment fragment = owner.fragment;
        // The cast assumes the fragment is hosted by WtTimuReviewActivity.
        WtTimuReviewActivity activity = (WtTimuReviewActivity) fragment.getActivity();
        activity.updateBlankAnswerPreferences(fragment.bigPosition, fragment.smallPosition);
    }
}
