/*
 * Switches ChoiceVersionActivity to another publisher when a PublishVersionAdapter row is tapped.
 * Switching drops any chosen publish and book version, resets the summary bar to its grey
 * unselected label and disables confirm. It also reloads the book list from the new publisher, so
 * an earlier book choice does not carry over.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.synolor.common.network.bean.reponse.wrongtitle.PublishVersion;
import com.synolor.common.widget.DebouncedClickListener;

class PublishVersionItemClickListener extends DebouncedClickListener {
    final ChoiceVersionActivity.PublishVersionAdapter adapter; final int position; final PublishVersion version;

    PublishVersionItemClickListener(ChoiceVersionActivity.PublishVersionAdapter publishVersionAdapter, PublishVersion publishVersion, int i) {
        adapter = publishVersionAdapter;
        version = publishVersion;
        position = i;
    }

    @Override
    public void onDebouncedClick(View view) {
        // A tap on the already selected row does nothing. So does any tap while
        // selectedPublishVersion is null or has an empty id.
        if (adapter.activity.selectedPublishVersion != null && !TextUtils.isEmpty(adapter.activity.selectedPublishVersion.getId()) && !adapter.activity.selectedPublishVersion.getId().equals(version.getId())) {
            adapter.activity.selectedPublishVersion = adapter.publishVersions.get(position);
            adapter.activity.publishVersionID = null;
            adapter.activity.publishVersionName = null;
            adapter.activity.bookVersionID = null;
            adapter.activity.bookVersionName = null;
            adapter.activity.selectedBar.setBackgroundColor(Color.parseColor("#CCCCCC"));
            adapter.activity.selectedText.setText("未选择");
            adapter.activity.confirmButton.setEnabled(false);
            adapter.activity.bookVersionAdapter.setBookVersions(adapter.activity.selectedPublishVersion);
            adapter.notifyDataSetChanged();
        }
    }
}
