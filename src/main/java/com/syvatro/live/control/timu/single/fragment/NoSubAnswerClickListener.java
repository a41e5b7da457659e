/*
 * Starts text entry for a question without sub questions when its answer row is tapped. The row is
 * shown as checked and disabled, and its placeholder fades out. The host activity then opens its
 * input layout with the first stored answer, plus callbacks for the typed text, the submitted
 * input and keyboard changes.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.input.InputHost;

import java.util.ArrayList;

class NoSubAnswerClickListener extends DebouncedClickListener {

    final TimuSingleNoSubFragment fragment;

    NoSubAnswerClickListener(TimuSingleNoSubFragment f) {
        this.fragment =f;
    }

    @Override
    public void onDebouncedClick(final View v) {
        // The host activity must implement InputHost; otherwise this cast throws
        // ClassCastException.
        InputHost activity = (InputHost) fragment.getActivity();
        ImageView imageView = v.findViewById(R.id.view_myanswer_placeholder);
        TextView textView = v.findViewById(R.id.view_myanswer_text);
        v.setBackgroundResource(R.drawable.frag_timu_single_option_background_checked);
        ViewAnimUtils.fadeOut(fragment.getContext(), imageView);
        textView.setSelected(true);
        // Disabling the row blocks further taps until NoSubInputListener re-enables it when the
        // input is submitted.
        v.setEnabled(false);
        // A null or empty answer list is replaced by a one-element list holding an empty string,
        // so get(0) below and the later set(0, ...) both have a slot to use.
        if (CollectionsUtil.isEmpty(fragment.studentAnswers)) {
            fragment.studentAnswers = new ArrayList<>();
            fragment.studentAnswers.add("");
        }
        activity.showInputLayout(fragment.studentAnswers.get(0), new NoSubTextCallback(this, textView), new 
                NoSubInputListener(this, v, imageView, textView), new NoSubKeyboardListener(this));
    }

}
