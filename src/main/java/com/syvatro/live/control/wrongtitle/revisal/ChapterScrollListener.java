/*
 * Turns RecyclerView scroll events of one chapter page into ChapterItemListener calls. It uses the
 * offset from ChapterListItemFragment.getScrollOffset compared with the fragment's headerHeight.
 * During a drag or fling inside the header it reports onScrollChanged, and also
 * onSelectionCountChanged when the activity allows scrolling for this listType. Moving down past
 * the header reports onChapterSelected, and settling at offset <= 0 reports onTabChanged.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 章节滑动
 */
class ChapterScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Events are ignored until the fragment has both its RecyclerView and its layout manager.
        if (fragment.recyclerView == null || fragment.layoutManager == null) {
            return;
        }
        int firstItem = ChapterListItemFragment.getScrollOffset(fragment, fragment.layoutManager);
        if (firstItem <= 0) {
            return;
        }
        if (fragment.itemListener == null) {
            return;
        }
        // Header-range updates are sent only while the list is moving and the offset is still
        // within headerHeight.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && firstItem <= fragment.headerHeight) {
            fragment.itemListener.onScrollChanged(firstItem, dy);
            if (fragment.getActivity() instanceof TimeOrChapterListActivity &&
                    ((TimeOrChapterListActivity) fragment.getActivity()).canScrolled(fragment.listType)) {
                fragment.itemListener.onSelectionCountChanged(fragment.listType, firstItem, dy);
            }
        }
        // Fires on every downward scroll step once the offset is beyond the header.
        if (firstItem > fragment.headerHeight && dy > 0) {
            fragment.itemListener.onChapterSelected(fragment.listType);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.recyclerView == null || fragment.layoutManager == null) {
            return;
        }
        int firstItem = ChapterListItemFragment.getScrollOffset(fragment, fragment.layoutManager);
        // Unlike onScrolled, zero and negative offsets other than -99 continue here, so the
        // onTabChanged branch below can run.
        if (firstItem == -99) {
            return;
        }
        // Both checks below act only once scrolling has come to rest.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.getActivity() instanceof TimeOrChapterListActivity &&
                    firstItem > fragment.headerHeight &&
                    ((TimeOrChapterListActivity) fragment.getActivity()).canScrolled(fragment.listType)) {
                fragment.itemListener.onChapterSelected(fragment.listType);
            }
            if (firstItem <= 0) {
                fragment.itemListener.onTabChanged(fragment.listType);
            }
        }
    }

    ChapterScrollListener(ChapterListItemFragment fragment) {
        this.fragment = fragment;
    }

    final ChapterListItemFragment fragment;

}
