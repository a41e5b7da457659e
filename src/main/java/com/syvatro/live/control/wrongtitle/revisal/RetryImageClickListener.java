/*
 * Retries a failed question image: a tap calls the adapter's loadQuestionImage again with the
 * holder, image info and question kept by the failing QuestionImageLoadListener.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 重试
 */
class RetryImageClickListener extends DebouncedClickListener {
    final QuestionImageLoadListener listener;

    RetryImageClickListener(QuestionImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View v) {
        listener.adapter.loadQuestionImage(listener.holder,
                listener.imageInfo,
                listener.question);
    }
}
