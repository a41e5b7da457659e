/*
 * Applies a confirmed blank answer for a sub-question. The text becomes answer 0, and the answer
 * area is unselected and enabled again after the click listener disabled it. The no-answer image
 * fades in only for empty text, and the pager activity saves the blank answer under the fragment's
 * big and small positions.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class SubSubBlankAnswerCallback implements InputConfirmCallback {

    final SubSubAnswerClickListener host;

    final View view;

    final ImageView imageView;

    final TextView textView;

    SubSubBlankAnswerCallback(SubSubAnswerClickListener subSubAnswerClickListener, View view, ImageView imageView, TextView textView) {
        this.host = subSubAnswerClickListener;
        this.view = view;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onInputConfirm(String content, boolean isBlank) {
        // Appending to an empty list and overwriting index 0 otherwise means repeated confirms
        // replace the answer rather than add to it.
        if (this.host.fragment.answerEntity.getAnswers().isEmpty()) {
            this.host.fragment.answerEntity.getAnswers().add(content);
        } else {
            this.host.fragment.answerEntity.getAnswers().set(0, content);
        }
        view.setBackgroundResource(R.drawable.bg_answer_blank_not_selected);
        // TextUtils.isEmpty treats both null and "" as empty, so either one brings the no-answer
        // image back.
        if (TextUtils.isEmpty(content)) {
            ViewAnimUtils.fadeIn(this.host.fragment.getContext(), imageView);
        } else {
            ViewAnimUtils.fadeOut(this.host.fragment.getContext(), imageView);
        }
        textView.setSelected(false);
        view.setEnabled(true);
        ((TimuTikuPagerActivity) this.host.fragment.getActivity()).updateBlankAnswerPreferences(this.host.fragment.bigPosition, this.host.fragment.smallPosition);
    }
}
