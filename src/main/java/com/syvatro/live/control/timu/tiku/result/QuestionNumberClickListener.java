/*
 * Forwards a debounced tap on a question number to the adapter's item listener. It passes the
 * holder's last bound position and the question at that index in the part's list. With no listener
 * set the tap does nothing.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class QuestionNumberClickListener extends DebouncedClickListener {
    final QuestionNumberAdapter.QuestionNumberViewHolder viewHolder;
    final QuestionNumberAdapter adapter;

    QuestionNumberClickListener(QuestionNumberAdapter.QuestionNumberViewHolder viewHolder, QuestionNumberAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(viewHolder.position, adapter.partInfo.getWorkQuestionList().get(viewHolder.position));
        }
    }
}
