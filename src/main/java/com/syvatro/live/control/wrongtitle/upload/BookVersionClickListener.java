/*
 * Handles a tap on one book version in the version list. It makes that version the activity's
 * selection and drops any chapter picked under the old version. It then resets the selection bar
 * to its unselected state and loads the new version's chapters into the chapter list.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.widget.DebouncedClickListener;

class BookVersionClickListener extends DebouncedClickListener {
    final BookVersion version;
    final ChoiceVersionChapterActivity.VersionListAdapter holder;

    BookVersionClickListener(ChoiceVersionChapterActivity.VersionListAdapter adapter, BookVersion version) {
        this.holder = adapter;
        this.version = version;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A version with no id, or the version already selected, does nothing, so a repeat tap
        // keeps the current chapter choice.
        if (!TextUtils.isEmpty(this.version.getId()) && !this.version.getId().equals(this.holder.activity.selectedBookVersionId)) {
            this.holder.activity.selectedBookVersionId = this.version.getId();
            this.holder.activity.selectedBookVersionName = this.version.getName();
            this.holder.activity.selectedChapters.clear();
            this.holder.activity.dividerLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
            this.holder.activity.selectedStateTextView.setText("未选择");
            this.holder.activity.confirmButton.setEnabled(false);
            this.holder.activity.chapterAdapter.setChapters(this.version.getChapterList());
            this.holder.notifyDataSetChanged();
        }

    }
}
