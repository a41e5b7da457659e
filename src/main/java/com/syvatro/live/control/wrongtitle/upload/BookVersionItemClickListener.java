/*
 * Toggles the book-version choice in ChoiceVersionActivity when a BookVersionAdapter row is
 * tapped. Tapping a row that is not the current choice stores the current publisher and this book
 * version, highlights the summary bar, shows "publisher | book" and enables confirm. Tapping the
 * chosen row again clears all four fields, greys the bar, shows the unselected label and disables
 * confirm. The adapter is then refreshed so the rows redraw their selected state.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.synolor.common.network.bean.response.wrongtitle.BookVersion;
import com.synolor.common.widget.DebouncedClickListener;

class BookVersionItemClickListener extends DebouncedClickListener {
    final ChoiceVersionActivity.BookVersionAdapter adapter; final BookVersion version;

    BookVersionItemClickListener(ChoiceVersionActivity.BookVersionAdapter bookVersionAdapter, BookVersion bookVersion) {
        adapter = bookVersionAdapter;
        version = bookVersion;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (TextUtils.isEmpty(adapter.activity.bookVersionID) || !adapter.activity.bookVersionID.equals(version.getId())) {
            // The publisher is read from selectedPublishVersion at click time, so the stored pair
            // names the publisher whose book list was on screen.
            adapter.activity.publishVersionID = adapter.activity.selectedPublishVersion.getId();
            adapter.activity.publishVersionName = adapter.activity.selectedPublishVersion.getName();
            adapter.activity.bookVersionID = version.getId();
            adapter.activity.bookVersionName = version.getName();
            adapter.activity.selectedBar.setBackgroundColor(Color.parseColor("#FFC86F"));
            adapter.activity.selectedText.setText(adapter.activity.publishVersionName + " | " + adapter.activity.bookVersionName);
            adapter.activity.confirmButton.setEnabled(true);
        } else {
            adapter.activity.publishVersionID = null;
            adapter.activity.publishVersionName = null;
            adapter.activity.bookVersionID = null;
            adapter.activity.bookVersionName = null;
            adapter.activity.selectedBar.setBackgroundColor(Color.parseColor("#CCCCCC"));
            adapter.activity.selectedText.setText("未选择");
            adapter.activity.confirmButton.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }
}
