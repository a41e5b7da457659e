/*
 * Handles list events for the two pages of the chapter pager. Tab 0 is backed by wrongChapterList
 * and tab 1 by masteredChapterList. It reaches the owning ChapterListFragment through
 * adapter.fragment, and the two page fragments through adapter.fragments. The scroll callbacks
 * keep one page's scroll in step with the other and move the print container's top margin between
 * zeroMargin and hiddenMargin. Check changes keep the two selection lists current and relabel the
 * print button. Item clicks open the review screen for the chapters that have questions.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.widget.FrameLayout;

import com.synolor.common.network.bean.response.wrongtitle.ChapterIsGraspList;
import com.syvatro.live.R;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewListParams;

import java.util.ArrayList;

/**
 * 响应列表点击事件
 */
class ChapterItemEventListener implements ChapterListItemFragment.ChapterItemListener {
    @Override
    public void onSelectionCountChanged(int tab, int newSelectedCount, int difference) {
        // ChapterScrollListener passes its listType as tab and dy as difference, so the other page
        // is scrolled by the same amount and both lists stay aligned.
        if (tab == 0) {
            adapter.fragments.get(1).scrollBy(0, difference);
        } else {
            adapter.fragments.get(0).scrollBy(0, difference);
        }
    }

    @Override
    public void onScrollChanged(int tab, int deltaY) {
        // ChapterScrollListener passes the list's scroll offset as the first argument here, and
        // only when that offset is positive and within headerHeight.
        if (tab == 0) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adapter.fragment.printContainer.getLayoutParams();
        // While scrolling back (deltaY < 0), the margin is never pulled up. For example, with
        // zeroMargin 200 and offset 50 the target is 150. A current margin of 180 with deltaY -10
        // stays at 180, while deltaY +10 moves it to 150.
        if (layoutParams.topMargin > adapter.fragment.zeroMargin - tab && deltaY < 0) {
            return;
        }
        // The margin follows the offset as zeroMargin - offset, clamped so it never goes above the
        // header past hiddenMargin. For example, zeroMargin 200, hiddenMargin 40 and offset 180
        // give 20, which is clamped to 40.
        layoutParams.setMargins(layoutParams.leftMargin, Math.max(adapter.fragment.zeroMargin - tab, adapter.fragment.hiddenMargin),
                layoutParams.rightMargin, layoutParams.bottomMargin);
        adapter.fragment.printContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onChapterSelected(int tab) {
        // Once this page has scrolled past its header, the other page is moved to the offset
        // -(zeroMargin - hiddenMargin). For example, 200 and 40 give scrollToOffset(0, -160).
        if (adapter.fragment.isPageReady(tab)) {
            adapter.fragments.get(tab == 0 ? 1 : 0).scrollToOffset(0, (adapter.fragment.zeroMargin - adapter.fragment.hiddenMargin) * -1);
        }
        // The print container is pinned at hiddenMargin only if the other page is ready.
        if (adapter.fragment.isPageReady(tab == 0 ? 1 : 0)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adapter.fragment.printContainer.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, adapter.fragment.hiddenMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            adapter.fragment.printContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onTabChanged(int newIndex) {
        // Reached when a page settles at offset <= 0. The other page rereads its arguments only if
        // this page is ready, but the margin is always reset to zeroMargin.
        if (adapter.fragment.isPageReady(newIndex)) {
            adapter.fragments.get(newIndex == 0 ? 1 : 0).readArguments();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adapter.fragment.printContainer.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, adapter.fragment.zeroMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        adapter.fragment.printContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemCheckChanged(ChapterIsGraspList.IfGraspData item, int tab) {
        // Toggles the item in the list for its tab, creating that list on first use. contains and
        // remove rely on IfGraspData equality.
        if (tab == 0) {
            if (adapter.fragment.selectedWrongList == null) {
                adapter.fragment.selectedWrongList = new ArrayList<>();
            }
            if (adapter.fragment.selectedWrongList.contains(item)) {
                adapter.fragment.selectedWrongList.remove(item);
            } else {
                adapter.fragment.selectedWrongList.add(item);
            }
        } else {
            if (adapter.fragment.selectedMasteredList == null) {
                adapter.fragment.selectedMasteredList = new ArrayList<>();
            }
            if (adapter.fragment.selectedMasteredList.contains(item)) {
                adapter.fragment.selectedMasteredList.remove(item);
            } else {
                adapter.fragment.selectedMasteredList.add(item);
            }
        }
        // With nothing selected on either tab, the button returns to its black background and
        // plain label.
        if ((adapter.fragment.selectedWrongList == null || adapter.fragment.selectedWrongList.isEmpty()) &&
                (adapter.fragment.selectedMasteredList == null ||
                        adapter.fragment.selectedMasteredList.isEmpty())) {
            adapter.fragment.printButton.setBackgroundResource(R.drawable.wt_print_button_bkg_black);
            adapter.fragment.printButtonLabel.setText("导出题目");
        } else {
            adapter.fragment.printButton.setBackgroundResource(R.drawable.wt_print_button_bkg_blue);
            // The label shows the summed getCount of every selected item across both tabs, capped
            // in the text at 9999+. For example, selected chapters of 5 and 12 questions show 17.
            int count = 0;
            if (adapter.fragment.selectedWrongList != null && !adapter.fragment.selectedWrongList.isEmpty()) {
                for (ChapterIsGraspList.IfGraspData data : adapter.fragment.selectedWrongList) {
                    count += data.getCount();
                }
            }
            if (adapter.fragment.selectedMasteredList != null && !adapter.fragment.selectedMasteredList.isEmpty()) {
                for (ChapterIsGraspList.IfGraspData data : adapter.fragment.selectedMasteredList) {
                    count += data.getCount();
                }
            }
            adapter.fragment.printButtonLabel.setText("导出题目 (" + (count > 9999 ? "9999+" : count) + "题)");
        }
    }

    @Override
    public void onItemClick(int tab, int clickedIndex) {
        // Only chapters with a positive count become review params. The clicked index is therefore
        // shifted down by the number of zero-count chapters before it. For example, counts
        // [3,0,5,0,2] with clickedIndex 4 give secondPos 2, which is the chapter with count 2 in
        // params [3,5,2].
        ArrayList<WtTimuReviewListParams> params = new ArrayList<>();
        ArrayList<ChapterIsGraspList.IfGraspData> ifGraspDataList = tab == 0 ?
                adapter.fragment.wrongChapterList.getIfGraspDataList() : adapter.fragment.masteredChapterList.getIfGraspDataList();
        // No review is started if the tab has no chapter list or the fragment is detached.
        if (ifGraspDataList == null || adapter.fragment.isDetached()) {
            return;
        }
        int secondPos = clickedIndex;
        int zeroQuizCount = 0;
        for (int i = 0, size = ifGraspDataList.size(); i < size; i++) {
            if (i == clickedIndex) {
                secondPos = clickedIndex - zeroQuizCount;
            }
            if (ifGraspDataList.get(i).getCount() <= 0) {
                zeroQuizCount++;
                continue;
            }
            params.add(new WtTimuReviewListParams(ifGraspDataList.get(i).getId(), ifGraspDataList.get(i).getSort(),
                    ifGraspDataList.get(i).getCount()));
        }
        // The review opens only if at least one chapter has questions. The boolean argument tells
        // whether the click came from tab 1.
        if (!params.isEmpty() && secondPos >= 0) {
            WtTimuReviewActivity.startFromChapter(adapter.fragment.getActivity(), adapter.fragment.subjectId, adapter.fragment.subjectName,
                    tab == 1, params, secondPos);
        }
    }

    ChapterItemEventListener(ChapterListFragment.ChapterPagerAdapter adapter) {
        this.adapter = adapter;
    }

    final ChapterListFragment.ChapterPagerAdapter adapter;

}
