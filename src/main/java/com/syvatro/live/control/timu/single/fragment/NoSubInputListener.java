/*
 * Receives the text typed for a question without sub questions and restores the answer row that
 * NoSubAnswerClickListener put into its editing state. It stores the input as the first answer and
 * resets the row's background, selection and enabled flag. The placeholder is shown again only for
 * empty input, and then the answer is saved and the submit view refreshed.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.input.InputCallback;

class NoSubInputListener implements InputCallback {

    final NoSubAnswerClickListener parent;
    final View itemView;
    final ImageView imageView;
    final TextView textView;

    NoSubInputListener(NoSubAnswerClickListener p, View v, ImageView img, TextView tv) {
        this.parent = p;
        this.itemView = v;
        this.imageView = img;
        this.textView = tv;
    }

    @Override
    public void onSubmit(final String input, boolean isChanged) {
        // Relies on studentAnswers holding at least one element, which the click listener ensures
        // before it opens input.
        parent.fragment.studentAnswers.set(0, input);
        itemView.setBackgroundResource(R.drawable.frag_timu_single_option_background);
        if (TextUtils.isEmpty(input)) {
            ViewAnimUtils.fadeIn(parent.fragment.getContext(), imageView);
        } else {
            ViewAnimUtils.fadeOut(parent.fragment.getContext(), imageView);
        }
        textView.setSelected(false);
        itemView.setEnabled(true);
        parent.fragment.saveAnswer();
        parent.fragment.updateSubmitView();
    }

}
