/*
 * Handles the close of the blank's input layout. It puts the blank back to its unanswered look,
 * enables it and restores the scroll view's base margin, then submits the typed text only when
 * input was finished.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatro.live.control.timu.tiku.pager.InputConfirmCallback;

class InputResultCallback implements InputConfirmCallback {
    final BlankClickListener parent;
    final ImageView icon;
    final TextView label;
    final View blankView;

    InputResultCallback(BlankClickListener p, ImageView i, TextView l, View v) {
        this.parent = p;
        this.icon = i;
        this.label = l;
        this.blankView = v;
    }

    @Override
    public void onInputConfirm(String text, boolean isFinish) {
        icon.setVisibility(View.VISIBLE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        label.setHint("点击填写缺失字母");
        label.setText(null);
        blankView.setEnabled(true);
        // Restoring the base margin undoes the keyboard offset that KeyboardHeightListener added.
        parent.fragment.setBottomMargin(parent.fragment.bottomMargin);
        if (isFinish) {
            parent.fragment.submitAnswer(text);
        }
    }
}
