/*
 * Debounced click handler for one grid cell that opens the pager activity with the adapter's
 * paper, homework, section, task and source ids.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class OpenPagerClickListener extends DebouncedClickListener {
    final TimuGridAdapter.TimuItemHolder viewHolder;

    OpenPagerClickListener(TimuGridAdapter.TimuItemHolder timuItemHolder) {
        viewHolder = timuItemHolder;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The holder's position is the item index set in bind, not the adapter position, and it is
        // read at click time, so it follows rebinding; the other arguments are fixed.
        TimuTikuPagerActivity.start(view.getContext(), viewHolder.adapter.pagerType, 0, viewHolder.adapter.paperId, viewHolder.adapter.homeworkId, viewHolder.adapter.sectionId, viewHolder.adapter.taskId, viewHolder.adapter.sourceId, viewHolder.position, false, true);
    }
}
