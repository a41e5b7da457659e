/*
 * Opens the host's shared answer input when a sub-question answer row is tapped. It highlights the
 * row, fades its arrow, disables the row and asks the InputHost to show input, seeded with the
 * current answer. The watcher, submit callback and keyboard listener each receive this listener
 * and reach the fragment through it.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.input.InputHost;

class AnswerClickListener extends DebouncedClickListener {
    final TimuSingleSubSubFragment fragment;

    AnswerClickListener(TimuSingleSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The hosting activity must implement InputHost, or this cast throws ClassCastException.
        InputHost inputHost = (InputHost) fragment.getActivity();
        ImageView ivPencil = v.findViewById(R.id.iv_arrow);
        TextView tvAnswerValue = v.findViewById(R.id.tv_content);
        v.setBackgroundResource(R.drawable.shape_white_10dp);
        ViewAnimUtils.fadeOut(fragment.getContext(), ivPencil);
        tvAnswerValue.setSelected(true);
        // Disabling the row stops further taps from reopening the input while it is shown.
        v.setEnabled(false);
        // The input starts with the first option, or "" when isUnanswered() reports no answer.
        inputHost.showInputLayout(fragment.answerData.isUnanswered() ? "" : 
                        fragment.answerData.getOptions().get(0), 
                new AnswerTextWatcher(this, tvAnswerValue), 
                new SubAnswerImageCallback(this, v, ivPencil, tvAnswerValue),
                new KeyboardVisibilityListener(this));
    }
}
