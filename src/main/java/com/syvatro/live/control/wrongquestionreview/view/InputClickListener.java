/*
 * Opens the text input for a fill-in-the-blank answer: the tapped blank is styled as selected and
 * disabled, then the host activity shows its input layout with the current text and three
 * callbacks.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputLayoutHost;

class InputClickListener extends DebouncedClickListener {
    final WQRNoSubFragment fragment;

    InputClickListener(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        InputLayoutHost host = (InputLayoutHost) fragment.getActivity();
        if (host == null) {
            return;
        }
        ImageView iconView = v.findViewById(R.id.item_empty_image);
        TextView labelView = v.findViewById(R.id.item_content);
        v.setBackgroundResource(R.drawable.shape_blank_borderbox_select);
        ViewAnimUtils.fadeOut(fragment.getContext(), iconView);
        labelView.setSelected(true);
        // Stays disabled until InputResultCallback re-enables it, so repeated taps cannot open the
        // input twice.
        v.setEnabled(false);
        // An empty answer starts the input at "" instead of reading entry 0.
        host.showInputLayout(fragment.answerEntity.isEmptyAnswer() ? "" : fragment.answerEntity.getImagePaths().get(0), new RetakeSubmitCallback(this, labelView),
                new InputResultCallback(this, v, iconView, labelView), new KeyboardVisibilityListener(this));
    }
}
