/*
 * Handles a tap on one entry of the course filter list: it clears the highlight on whichever
 * visible row is tagged "selected", highlights the tapped row, and then records the choice on the
 * fragment. The fragment's selectedTab decides whether the tapped label is looked up among the
 * grades, subjects or genres in selectionList. On a match, the listener stores that entry and
 * updates the matching tab label. It then asks the fragment to refresh the filter list, shows the
 * loading view and requests data again.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.R;

class FilterClickListener implements View.OnClickListener {
    final MyCurriculumFragment.FilterAdapter adapter;
    /**
     * Adapter position captured when the listener was created; it is the index into adapter.items
     * for the tapped label.
     */
    final int position;
    final MyCurriculumFragment.FilterAdapter.FilterViewHolder holder;

    FilterClickListener(MyCurriculumFragment.FilterAdapter adapter, int position, MyCurriculumFragment.FilterAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String item = adapter.items.get(position);

        // 恢复选中文本颜色
        for (int i = 0; i < adapter.items.size(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only on-screen rows can be un-highlighted here.
            MyCurriculumFragment.FilterAdapter.FilterViewHolder viewHolder = (MyCurriculumFragment.FilterAdapter.FilterViewHolder) adapter.fragment.filterRecyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && "selected".equals(String.valueOf(viewHolder.itemText.getTag()))) {
                adapter.bindItem(viewHolder, adapter.items.get(i), false);
                // Stops at the first row tagged "selected", so at most one row is reset per tap.
                break;
            }
        }
        // Highlights the tapped row only after the old one is reset, so a tap on the already
        // selected row still leaves it highlighted.
        adapter.bindItem(holder, item, true);

        // 更新 tab 文本和颜色
        if (adapter.fragment.selectedTab == 0) {
            for (int i = 0; i < adapter.fragment.selectionList.getGrades().size(); i++) {
                if (adapter.fragment.selectionList.getGrades().get(i).getName().equals(item)) {
                    adapter.fragment.selectedGrade = adapter.fragment.selectionList.getGrades().get(i);
                    // The 全部 entry does not show its own name; the tab falls back to its default
                    // label, here 年级.
                    String gradeName = "全部".equals(adapter.fragment.selectedGrade.getName()) ? "年级" : adapter.fragment.selectedGrade.getName();
                    adapter.fragment.gradeText.setText(gradeName);
                    adapter.fragment.gradeText.setTextColor(adapter.fragment.getResources().getColor(R.color.textColor_1));
                    break;
                }
            }
        } else if (adapter.fragment.selectedTab == 1) {
            for (int i = 0; i < adapter.fragment.selectionList.getSubjects().size(); i++) {
                if (adapter.fragment.selectionList.getSubjects().get(i).getName().equals(item)) {
                    adapter.fragment.selectedSubject = adapter.fragment.selectionList.getSubjects().get(i);
                    String subjectName = "全部".equals(adapter.fragment.selectedSubject.getName()) ? "学科" : adapter.fragment.selectedSubject.getName();
                    adapter.fragment.subjectText.setText(subjectName);
                    adapter.fragment.subjectText.setTextColor(adapter.fragment.getResources().getColor(R.color.textColor_1));
                    break;
                }
            }
        } else if (adapter.fragment.selectedTab == 2) {
            for (int i = 0; i < adapter.fragment.selectionList.getGenres().size(); i++) {
                if (adapter.fragment.selectionList.getGenres().get(i).getName().equals(item)) {
                    adapter.fragment.selectedGenre = adapter.fragment.selectionList.getGenres().get(i);
                    String genreName = "全部".equals(adapter.fragment.selectedGenre.getName()) ? "类型" : adapter.fragment.selectedGenre.getName();
                    adapter.fragment.genreText.setText(genreName);
                    adapter.fragment.genreText.setTextColor(adapter.fragment.getResources().getColor(R.color.textColor_1));
                    break;
                }
            }
        }

        // 筛选后更新列表
        adapter.fragment.updateFilterItems(null, false);
        adapter.fragment.loadingTips.showLoading(R.drawable.loading_bg, null);
        adapter.fragment.requestSelection();
    }
}
