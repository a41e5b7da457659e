/*
 * Passes a course list's scroll position to the fragment's callback so that the page header and
 * the sibling tab follow it. While the list is dragged or flung and the first item's offset is
 * within the header height, it reports the offset. When the hosting TimeOrChapterListActivity
 * allows this tab to scroll, it also passes dy on to the other list. Moving past the header
 * selects this tab. Coming to rest at offset zero or below restores the header.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑动监听
 */

class CourseListScrollListener extends RecyclerView.OnScrollListener {
    final CourseListItemFragment fragment;

    CourseListScrollListener(CourseListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.recyclerView == null || fragment.layoutManager == null) return;
        int startViewHeight = fragment.computeOffset(fragment.layoutManager);
        // Offsets of zero or less are ignored here, including the -99 not-found value, so no
        // callback fires while the list sits at its top.
        if (startViewHeight <= 0) return;
        if (fragment.callback == null) return;
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            if (startViewHeight <= fragment.headerHeight) {
                fragment.callback.onPositionUpdated(startViewHeight, dy);
                if (fragment.getActivity() instanceof TimeOrChapterListActivity && ((TimeOrChapterListActivity)fragment.getActivity()).canScrolled(fragment.type)) {
                    fragment.callback.onItemRangeChanged(fragment.type, startViewHeight, dy);
                }
            }
        }
        // This check runs in every scroll state: a positive dy once the offset is past the header
        // hands over to onItemSelected.
        if (startViewHeight > fragment.headerHeight && dy > 0) {
            fragment.callback.onItemSelected(fragment.type);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.recyclerView == null || fragment.layoutManager == null) return;
        int startViewHeight = fragment.computeOffset(fragment.layoutManager);
        // -99 表示无法取得位置
        if (startViewHeight == -99) return;
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.getActivity() instanceof TimeOrChapterListActivity) {
                if (startViewHeight > fragment.headerHeight && ((TimeOrChapterListActivity) fragment.getActivity()).canScrolled(fragment.type)) {
                    fragment.callback.onItemSelected(fragment.type);
                }
            }
            // An offset of zero or below when the list stops makes the callback restore the header
            // through onItemCheckChanged.
            if (startViewHeight <= 0) {
                fragment.callback.onItemCheckChanged(fragment.type);
            }
        }

    }
}
