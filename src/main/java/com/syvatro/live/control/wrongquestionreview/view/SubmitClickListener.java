package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 提交按钮点击监听器
 * <p>
 * 作为 Dialog 的 answerView 点击监听器，点击时调用 submitAnswer 提交答案。
 * </p>
 */
class SubmitClickListener extends DebouncedClickListener {

    final WQRTimuSimilarDialog dialog;

    SubmitClickListener(WQRTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Debouncing drops rapid taps, and the submitting flag in submitAnswer blocks repeats
        // beyond that.
        dialog.submitAnswer();
    }
}
