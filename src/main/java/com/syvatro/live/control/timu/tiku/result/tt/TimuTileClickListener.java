/*
 * Opens the question pager at the tapped tile's question. It passes the adapter's ids and subject
 * type, uses the holder's bound position as the starting index, and sets the trailing flags as
 * redo-all does.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class TimuTileClickListener extends DebouncedClickListener {
    final TimuResultAdapter.TimuTileViewHolder holder;

    TimuTileClickListener(TimuResultAdapter.TimuTileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // position is read at click time, so it reflects the holder's latest bind.
        TimuTikuPagerActivity.start(
                view.getContext(),
                holder.adapter.gradeId,
                0,
                holder.adapter.assignmentId,
                holder.adapter.partId,
                holder.adapter.curriculumId,
                holder.adapter.subjectType,
                holder.adapter.lessonId,
                holder.position,
                false, true);
    }
}
