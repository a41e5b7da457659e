/*
 * Opens the single-question pager for a tapped question number, passing the adapter's course,
 * paper and source type along with the holder's item index.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity;

class NumberClickListener extends DebouncedClickListener {
    final TenEnglishAnswerAdapter.NumberViewHolder holder;

    NumberClickListener(TenEnglishAnswerAdapter.NumberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        int mode;
        // Maps the adapter's sourceType to a pager mode: 0 gives 3, 1 gives 1, and any other
        // value, for example 2, gives 4.
        switch (holder.adapter.sourceType) {
            case 0:
                mode = 3;
                break;
            case 1:
                mode = 1;
                break;
            default:
                mode = 4;
                break;
        }

        TimuSinglePagerActivity.start(holder.itemView.getContext(), mode, holder.adapter.courseId,
                holder.adapter.paperId, false, holder.position);
    }
}
