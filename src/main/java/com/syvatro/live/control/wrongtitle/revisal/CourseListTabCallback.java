/*
 * Keeps the two course tabs of a CourseListFragment and its shared header in step, and tracks
 * which items are ticked for export. Tab 0 is the unmastered list and tab 1 the mastered list.
 * Scroll events from one tab move the header container's top margin between pageTopMargin and
 * hiddenMargin and move the other tab's list to match. Ticking an item toggles it in that tab's
 * list on the parent and updates the export button with the summed question count. Opening an item
 * builds the review list for its tab and starts WtTimuReviewActivity.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.widget.FrameLayout;

import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;
import com.syvatro.live.R;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewListParams;

import java.util.ArrayList;

/**
 * 列表滑动和选择
 */

class CourseListTabCallback implements CourseListItemFragment.ItemActionListener {
    final CourseListFragment.CoursePagerAdapter adapter;

    CourseListTabCallback(CourseListFragment.CoursePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemRangeChanged(int curIndex, int h, int dy) {
        // curIndex picks the other tab: index 0 mirrors into tab 1, and any other index mirrors
        // into tab 0.
        adapter.fragments.get(curIndex == 0 ? 1 : 0).scrollBy(0, dy);
    }

    @Override
    public void onPositionUpdated(int h, int dy) {
        // An h of zero leaves the margin alone.
        if (h == 0) return;
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) adapter.outer.contentContainer.getLayoutParams();
        // The target margin is pageTopMargin − h, never below hiddenMargin. It is applied when dy
        // ≥ 0 or when the current margin is not larger than that target. Example: with
        // pageTopMargin 300 and hiddenMargin 100, h 50 gives 250, and h 260 gives max(40, 100) =
        // 100.
        if (params.topMargin <= adapter.outer.pageTopMargin - h || dy >= 0) {
            params.setMargins(params.leftMargin,
                    Math.max(adapter.outer.pageTopMargin - h, adapter.outer.hiddenMargin),
                    params.rightMargin, params.bottomMargin);
            adapter.outer.contentContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onItemSelected(int index) {
        if (adapter.outer.isTabLoaded(index)) {
            // The other tab is moved to an offset of −(pageTopMargin − hiddenMargin), so both
            // lists line up with the collapsed header.
            adapter.fragments.get(index == 0 ? 1 : 0).scrollToOffset(0,
                    (adapter.outer.pageTopMargin - adapter.outer.hiddenMargin) * -1);
        }
        // The header collapses to hiddenMargin only once the other tab is loaded as well.
        if (!adapter.outer.isTabLoaded(index == 0 ? 1 : 0)) return;
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) adapter.outer.contentContainer.getLayoutParams();
        params.setMargins(params.leftMargin,
                adapter.outer.hiddenMargin,
                params.rightMargin, params.bottomMargin);
        adapter.outer.contentContainer.setLayoutParams(params);
    }

    @Override
    public void onItemCheckChanged(int index) {
        if (adapter.outer.isTabLoaded(index)) {
            // Restoring the header returns the other tab to its top and the margin to
            // pageTopMargin.
            adapter.fragments.get(index == 0 ? 1 : 0).scrollToTop();
        }
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) adapter.outer.contentContainer.getLayoutParams();
        params.setMargins(params.leftMargin,
                adapter.outer.pageTopMargin,
                params.rightMargin, params.bottomMargin);
        adapter.outer.contentContainer.setLayoutParams(params);
    }

    @Override
    public void onDataClicked(IsGraspList.Data data, int index) {
        // Index 0 toggles the item in checkedUnmasteredItems and any other index in
        // checkedMasteredItems. Each list is created on first use, and a second tap on the same
        // data removes it.
        if (index == 0) {
            if (adapter.outer.checkedUnmasteredItems == null) {
                adapter.outer.checkedUnmasteredItems = new ArrayList<>();
            }
            if (adapter.outer.checkedUnmasteredItems.contains(data)) {
                adapter.outer.checkedUnmasteredItems.remove(data);
            } else {
                adapter.outer.checkedUnmasteredItems.add(data);
            }
        } else {
            if (adapter.outer.checkedMasteredItems == null) {
                adapter.outer.checkedMasteredItems = new ArrayList<>();
            }
            if (adapter.outer.checkedMasteredItems.contains(data)) {
                adapter.outer.checkedMasteredItems.remove(data);
            } else {
                adapter.outer.checkedMasteredItems.add(data);
            }
        }

        if (((adapter.outer.checkedUnmasteredItems != null && !adapter.outer.checkedUnmasteredItems.isEmpty()) ||
                (adapter.outer.checkedMasteredItems != null && !adapter.outer.checkedMasteredItems.isEmpty()))) {
            adapter.outer.printButton.setBackgroundResource(R.drawable.wt_bg_print2);
            // Sums getCount over both ticked lists. Example: ticked counts 3 and 5 give "导出题目
            // (8题)", and any total above 9999 shows "9999+".
            int printItemsCount = 0;
            if (adapter.outer.checkedUnmasteredItems != null && !adapter.outer.checkedUnmasteredItems.isEmpty()) {
                for (IsGraspList.Data item : adapter.outer.checkedUnmasteredItems) {
                    printItemsCount += item.getCount();
                }
            }
            if (adapter.outer.checkedMasteredItems != null && !adapter.outer.checkedMasteredItems.isEmpty()) {
                for (IsGraspList.Data item : adapter.outer.checkedMasteredItems) {
                    printItemsCount += item.getCount();
                }
            }
            adapter.outer.printButtonText.setText("导出题目 (" + (printItemsCount > 9999 ? "9999+" : printItemsCount) + "题)");
        } else {
            // With nothing ticked in either list, the button goes back to its plain background and
            // label.
            adapter.outer.printButton.setBackgroundResource(R.drawable.wt_bg_print);
            adapter.outer.printButtonText.setText("导出题目");
        }
    }

    @Override
    public void onItemChanged(int type, int position) {
        ArrayList<WtTimuReviewListParams> items = new ArrayList<>();
        ArrayList<IsGraspList.Data> wrongs = (type == 0
                ? adapter.outer.unmasteredList
                : adapter.outer.masteredList).getList();
        // Nothing opens if the tab has no list or the fragment is detached.
        if (wrongs == null || adapter.outer.isDetached()) return;
        int sizes = wrongs.size();
        int offset = 0;
        // Items with a count of zero or less are left out, so position is shifted down by the
        // number of items skipped before it. Example: counts [0, 2, 0, 4] and position 3 give
        // offset 2 at i = 3, so position becomes 1, the item with count 4 in the two-item list. A
        // tapped item with count 0 maps to the next item that is kept.
        for (int i = 0; i < sizes; i++) {
            if (i == position) {
                position -= offset;
            }
            if (wrongs.get(i).getCount() <= 0) {
                offset++;
                continue;
            }
            // A missing question detail sends question id 0.
            int questionId = wrongs.get(i).getQuestionDetail() == null
                    ? 0 : wrongs.get(i).getQuestionDetail().getQuestionID();
            items.add(new WtTimuReviewListParams(wrongs.get(i).getId2(),
                    wrongs.get(i).getOrderNumber(),
                    wrongs.get(i).getCount(), questionId));
        }
        // The review starts at the adjusted position within the filtered list.
        if (items.isEmpty() || position < 0) return;
        WtTimuReviewActivity.startFromCurriculum(
                adapter.outer.getActivity(),
                adapter.outer.subjectId,
                adapter.outer.subjectName,
                type == 1, adapter.outer.curriculumId,
                adapter.outer.curriculumType,
                items, position, false);
    }
}
