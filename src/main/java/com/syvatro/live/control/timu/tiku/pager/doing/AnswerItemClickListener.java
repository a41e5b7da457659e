/*
 * Debounced click handler for one answer-sheet cell. It takes the answer at the holder's last
 * bound position from the adapter's flattened list. When a listener is set, it reports that
 * answer's position and order so the caller can jump to the question.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class AnswerItemClickListener extends DebouncedClickListener {
    final AnswerSheetAdapter.AnswerSheetViewHolder holder;

    AnswerItemClickListener(AnswerSheetAdapter.AnswerSheetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        // 获得答案序列的条目
        TimuAnswerEntity answer = holder.adapter.flatAnswers.get(holder.position);
        // 点击TextView，跳转至答案序列条目的位置
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onQuestionClick(answer.getPosition(), answer.getOrder());
        }
    }
}
