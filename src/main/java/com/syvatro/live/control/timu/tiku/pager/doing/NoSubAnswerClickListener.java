/*
 * Opens the shared input layout when a fill-in-the-blank answer area is tapped in a question
 * without sub-questions. It marks the area selected and disabled, fades out its empty-answer
 * image, and gives the activity three callbacks that all reach back to this listener's fragment:
 * one for typed text, one that stores the confirmed answer and restores the area, and one that
 * scrolls when the keyboard shows.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

class NoSubAnswerClickListener extends DebouncedClickListener {

    final TimuTikuDoingNoSubFragment fragment;

    NoSubAnswerClickListener(TimuTikuDoingNoSubFragment timuTikuDoingNoSubFragment) {
        this.fragment = timuTikuDoingNoSubFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        InputLayoutHost activity = (InputLayoutHost) this.fragment.getActivity();
        if (activity != null) {
            ImageView img = v.findViewById(R.id.inflater_timu_tiku_fill_blank_answer_text_empty);
            TextView textView = v.findViewById(R.id.inflater_timu_tiku_fill_blank_answer_input_text);
            v.setBackgroundResource(R.drawable.bg_answer_blank_selected);
            ViewAnimUtils.fadeOut(this.fragment.getContext(), img);
            textView.setSelected(true);
            // The area stays disabled until the confirm callback enables it again, so a second tap
            // cannot open a second input.
            v.setEnabled(false);
            activity.showInputLayout(this.fragment.answerEntity.isAnswerEmpty() ? "" : this.fragment.answerEntity.getAnswers().get(0), new NoSubBlankInputListener(this, textView), new NoSubBlankAnswerCallback(this, v, img, textView), new NoSubKeyboardListener(this));
        }
    }
}
