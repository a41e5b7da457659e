/*
 * Click handler bound to one chapter row, its data, its adapter position and its view holder. Rows
 * with a count of zero or less ignore clicks. In edit mode, a click toggles the row's item in the
 * fragment's selectedItems, updates the checkbox and reports the change with the fragment's
 * listType. Outside edit mode, the position is forwarded to the adapter's notifyItemClick.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.synolor.common.widget.DebouncedClickListener;

import java.util.ArrayList;

/**
 * 列表中条目的点击事件
 */
class GraspItemClickListener extends DebouncedClickListener {
    @Override
    public void onDebouncedClick(View v) {
        if (data.getCount() <= 0) {
            //题目数量为0不可点击
            return;
        }
        if (adapter.fragment.editMode) {
            //选择模式下切换条目的选中状态
            if (!adapter.fragment.selectable) {
                return;
            }
            if (adapter.fragment.selectedItems == null) {
                adapter.fragment.selectedItems = new ArrayList<>();
            }
            // The item is read from chapterData by position, not from the bound data field, so the
            // position must still match the current list.
            ChapterIsGraspList.IfGraspData clickedItem = adapter.fragment.chapterData.getIfGraspDataList().get(position);
            if (adapter.fragment.selectedItems.contains(clickedItem)) {
                adapter.fragment.selectedItems.remove(clickedItem);
            } else {
                adapter.fragment.selectedItems.add(clickedItem);
            }
            // The checkbox reflects membership after the toggle, so repeated clicks alternate its
            // state.
            holder.checkBox.setSelected(adapter.fragment.selectedItems.contains(clickedItem));
            if (adapter.fragment.itemListener != null) {
                // When the listener is ChapterItemEventListener, it mirrors this toggle into the
                // wrong or mastered selection list and relabels the print button.
                adapter.fragment.itemListener.onItemCheckChanged(clickedItem, adapter.fragment.listType);
            }
        } else {
            adapter.notifyItemClick(position);
        }
    }

    GraspItemClickListener(ChapterListItemFragment.ChapterAdapter adapter, ChapterIsGraspList.IfGraspData data, int position, ChapterListItemFragment.ChapterViewHolder holder) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.holder = holder;
    }

    final ChapterListItemFragment.ChapterAdapter adapter;
    final ChapterIsGraspList.IfGraspData data;
    final int position;
    final ChapterListItemFragment.ChapterViewHolder holder;

}
