/*
 * Toggles single-chapter selection in ChoiceChapterActivity for one ChapterAdapter row.
 * selectedChapters maps chapter id to name and is cleared on every tap, so it holds at most one
 * chapter; submitButton is enabled only while one is held.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.text.TextUtils;
import android.view.View;

import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.common.widget.DebouncedClickListener;

class ChapterItemClickListener extends DebouncedClickListener {
    final ChoiceChapterActivity.ChapterAdapter adapter; final Chapter chapter; final int position;

    ChapterItemClickListener(ChoiceChapterActivity.ChapterAdapter chapterAdapter, Chapter chapter2, int i) {
        adapter = chapterAdapter;
        chapter = chapter2;
        position = i;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A row counts as selected when the name stored for its id equals its own name. A chapter
        // with an empty name never matches, so tapping it always selects it.
        if (TextUtils.isEmpty(chapter.getName()) || !chapter.getName().equals(adapter.activity.selectedChapters.get(chapter.getId()))) {
            adapter.activity.selectedChapters.clear();
            adapter.activity.selectedChapters.put(adapter.chapters.get(position).getId(), adapter.chapters.get(position).getName());
            adapter.activity.submitButton.setEnabled(true);
        } else {
            adapter.activity.selectedChapters.clear();
            adapter.activity.submitButton.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }
}
