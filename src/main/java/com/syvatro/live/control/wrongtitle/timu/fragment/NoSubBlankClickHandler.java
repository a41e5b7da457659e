/*
 * Debounced tap handler for a blank-answer row. It marks the row as being edited and opens the
 * host activity's input layout, prefilled with the current answer and wired to the three callbacks
 * that end the edit.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

class NoSubBlankClickHandler extends DebouncedClickListener {
    final WtTimuReviewNoSubFragment fragment;

    NoSubBlankClickHandler(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        InputLayoutHost activity = (InputLayoutHost) this.fragment.getActivity();
        // Nothing happens once the fragment has no activity, and the activity must implement
        // InputLayoutHost or the cast fails.
        if (activity != null) {
            ImageView ivIcon = v.findViewById(R.id.wt_timu_my_answer_icon);
            TextView tvAnswer = v.findViewById(R.id.wt_timu_my_answer_text);
            v.setBackgroundResource(R.drawable.home_task_answer_item_checked_bg);
            ViewAnimUtils.fadeOut(this.fragment.getContext(), ivIcon);
            tvAnswer.setSelected(true);
            // Stays disabled until NoSubBlankAnswerListener re-enables it, so the row cannot
            // reopen input in the meantime.
            v.setEnabled(false);
            // The prefill is "" when the answer is empty, otherwise the first stored answer.
            activity.showInputLayout(this.fragment.answerEntity.isAnswerEmpty() ? "" : this.fragment.answerEntity.getAnswers().get(0), new AnswerDismissCallback(this, tvAnswer), new NoSubBlankAnswerListener(this, v, ivIcon, tvAnswer), new NoSubKeyboardListener(this));
        }
    }
}
