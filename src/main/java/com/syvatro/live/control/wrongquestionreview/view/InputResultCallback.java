/*
 * Applies confirmed blank input: the text becomes the answer's first entry and the detail's
 * student answer, the blank is restored to its unselected look and re-enabled, and the answer is
 * saved through WQRActivity.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;

class InputResultCallback implements InputConfirmCallback {
    final InputClickListener owner;
    final View container;
    final ImageView iconView;
    final TextView labelView;

    InputResultCallback(InputClickListener owner, View container, ImageView iconView, TextView labelView) {
        this.owner = owner;
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public void onInputConfirm(String inputResult, boolean forceRefresh) {
        // Adds when the list is empty, since set(0) on an empty list would throw; otherwise
        // overwrites the first entry.
        if (owner.fragment.answerEntity.getImagePaths().isEmpty()) {
            owner.fragment.answerEntity.getImagePaths().add(inputResult);
        } else {
            owner.fragment.answerEntity.getImagePaths().set(0, inputResult);
        }
        owner.fragment.timuDetail.setStudentAnswer(owner.fragment.answerEntity.firstImagePath());
        container.setBackgroundResource(R.drawable.shape_blank_borderbox_unselect);
        // The placeholder icon returns only when the input is empty, matching the faded-out state
        // while text is shown.
        if (TextUtils.isEmpty(inputResult)) {
            ViewAnimUtils.fadeIn(owner.fragment.getContext(), iconView);
        } else {
            ViewAnimUtils.fadeOut(owner.fragment.getContext(), iconView);
        }
        labelView.setSelected(false);
        container.setEnabled(true);
        // Scrolls the page to its bottom after each confirm.
        owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
        ((WQRActivity) owner.fragment.getActivity()).updateBlankAnswerPreferences(owner.fragment.position, 0);
    }
}
