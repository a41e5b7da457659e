/*
 * Click handler that asks the owning ChapterListFragment to reload its data by calling
 * loadData(true); it holds only that fragment reference.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 点击后加载章节数据
 */
class ChapterClickListener extends DebouncedClickListener {
    @Override
    public void onDebouncedClick(View v) {
        chapterFragment.loadData(true);
    }

    ChapterClickListener(ChapterListFragment chapterFragment) {
        this.chapterFragment = chapterFragment;
    }

    final ChapterListFragment chapterFragment;

}
