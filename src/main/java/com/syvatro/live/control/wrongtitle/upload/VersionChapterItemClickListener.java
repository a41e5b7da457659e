/*
 * Toggles a single chapter selection when a chapter row is tapped, keeping the activity's
 * selection map, selection bar and confirm button in step.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.common.widget.DebouncedClickListener;

class VersionChapterItemClickListener extends DebouncedClickListener {
    final Chapter chapter;
    final ChoiceVersionChapterActivity.ChapterListAdapter holder;

    VersionChapterItemClickListener(ChoiceVersionChapterActivity.ChapterListAdapter adapter, Chapter chapter) {
        this.holder = adapter;
        this.chapter = chapter;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The map holds at most one entry, and a chapter counts as selected only when its id maps
        // to its own name. Example: with {c1: Ch1} stored, tapping c1 takes the else branch and
        // clears the map, while tapping c2 replaces the entry with {c2: Ch2}.
        if (this.chapter == null || TextUtils.isEmpty(this.holder.activity.selectedChapters.get(this.chapter.getId())) || !this.holder.activity.selectedChapters.get(this.chapter.getId()).equals(this.chapter.getName())) {
            this.holder.activity.selectedChapters.clear();
            this.holder.activity.selectedChapters.put(this.chapter.getId(), this.chapter.getName());
            this.holder.activity.dividerLayout.setBackgroundColor(Color.parseColor("#FFC86F"));
            // The label joins the current version name and the chapter name with a vertical bar.
            this.holder.activity.selectedStateTextView.setText(this.holder.activity.selectedBookVersionName + " | " + this.chapter.getName());
            this.holder.activity.confirmButton.setEnabled(true);
        } else {
            this.holder.activity.selectedChapters.clear();
            this.holder.activity.dividerLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
            this.holder.activity.selectedStateTextView.setText("未选择");
            this.holder.activity.confirmButton.setEnabled(false);
        }

        // Runs on both branches, so the chapter list is rebuilt against the updated map.
        this.holder.notifyDataSetChanged();
    }
}
