/*
 * Handles a submitted text answer for one sub-timu answer view. The answer becomes the first entry
 * of the fragment's answerData options. The view is reset to its normal background, unselected
 * text and enabled state, and the image fades in only for an empty answer. The parent fragment,
 * which must be a TimuSingleHasSubFragment, then saves the answer for smallPosition.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.input.InputCallback;

class SubAnswerImageCallback implements InputCallback {
    final View view;
    final ImageView imageView;
    final TextView textView;
    final AnswerClickListener holder;

    SubAnswerImageCallback(AnswerClickListener holder, View view, ImageView imageView, TextView textView) {
        this.holder = holder;
        this.view = view;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onSubmit(String answer, boolean isReset) {
        // The answer is kept as the first entry of the answer list
        if (holder.fragment.answerData.getOptions().isEmpty()) {
            holder.fragment.answerData.getOptions().add(answer);
        } else {
            // set(0, ...) needs an existing entry, which is why an empty list takes the add branch
            // instead.
            holder.fragment.answerData.getOptions().set(0, answer);
        }
        view.setBackgroundResource(R.drawable.normal_c05);
        if (TextUtils.isEmpty(answer)) {
            ViewAnimUtils.fadeIn(holder.fragment.getContext(), imageView);
        } else {
            ViewAnimUtils.fadeOut(holder.fragment.getContext(), imageView);
        }
        textView.setSelected(false);
        view.setEnabled(true);
        ((TimuSingleHasSubFragment) holder.fragment.getParentFragment()).saveAnswer(holder.fragment.smallPosition);
    }
}
