/*
 * Opens the shared input layout when a blank's answer row is tapped, after putting the row into a
 * pressed state. It builds three collaborators, and each is given this listener so it can reach
 * the fragment: a dismiss listener, a BlankAnswerCallback that stores the confirmed text and
 * restores the row, and a KeyboardListener that scrolls when the keyboard appears.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

class BlankInputClickListener extends DebouncedClickListener {
    final WtTimuReviewSubSubFragment fragment;

    BlankInputClickListener(WtTimuReviewSubSubFragment wtTimuReviewSubSubFragment) {
        fragment = wtTimuReviewSubSubFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // getActivity() returns null once the fragment is detached, so the tap is dropped before
        // any view changes. The cast assumes the host implements InputLayoutHost.
        InputLayoutHost host = (InputLayoutHost) fragment.getActivity();
        if (host == null) {
            return;
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.wt_timu_my_answer_icon);
        TextView answerText = (TextView) view.findViewById(R.id.wt_timu_my_answer_text);

        view.setBackgroundResource(R.drawable.home_task_answer_item_checked_bg);

        ViewAnimUtils.fadeOut(fragment.getContext(), imageView);

        answerText.setSelected(true);

        // Disabling the row ignores further taps while the input is open. BlankAnswerCallback
        // enables it again when the text is confirmed.
        view.setEnabled(false);

        // With no stored answer the input opens empty; otherwise it opens with the first answer,
        // the only one a blank keeps.
        String answers = fragment.answerEntity.isAnswerEmpty() ? "" : fragment.answerEntity.getAnswers().get(0);

        InputDismissListener dismissListener = new InputDismissListener(this, answerText);

        BlankAnswerCallback answerCallback = new BlankAnswerCallback(
                this,
                view,
                imageView,
                answerText
        );

        KeyboardListener keyboardListener = new KeyboardListener(this);

        host.showInputLayout(
                answers,
                dismissListener,
                answerCallback,
                keyboardListener
        );
    }
}
