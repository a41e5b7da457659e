/*
 * Handles a debounced tap on one row of a course list. In edit mode it toggles that row's data in
 * the fragment's selection, updates the row's checkbox and reports the toggle to the callback.
 * Outside edit mode it passes the position to the adapter's item-click handler.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.synolor.common.widget.DebouncedClickListener;

import java.util.ArrayList;

/**
 * 点击事件
 */
class ItemClickListener extends DebouncedClickListener {
    final CourseListItemFragment.ItemAdapter adapter;
    final int position;
    final CourseListItemFragment.ItemViewHolder holder;

    ItemClickListener(CourseListItemFragment.ItemAdapter adapter, int position, CourseListItemFragment.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.outer.editMode) {
            // Edit-mode taps are ignored entirely while tkVisible is false: the item is neither
            // selected nor opened.
            if (!adapter.outer.tkVisible) return;
            if (adapter.outer.selectedItems == null) {
                adapter.outer.selectedItems = new ArrayList<>();
            }
            // position is the one captured when the row was bound.
            IsGraspList.Data data = adapter.outer.data.getList().get(position);
            if (adapter.outer.selectedItems.contains(data)) {
                adapter.outer.selectedItems.remove(data);
            } else {
                adapter.outer.selectedItems.add(data);
            }
            // The checkbox state is read back from selectedItems after the toggle rather than
            // flipped, so it stays in step with the list.
            holder.checkBox.setSelected(adapter.outer.selectedItems.contains(data));
            if (adapter.outer.callback != null) {
                adapter.outer.callback.onDataClicked(data, adapter.outer.type);
            }
        } else {
            adapter.notifyItemClick(position);
        }
    }
}
