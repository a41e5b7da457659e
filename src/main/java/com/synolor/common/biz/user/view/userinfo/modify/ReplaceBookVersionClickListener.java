/*
 * Handles a tap on one row of ModifyMaterailReplaceDialog's publish-version list, the same way as
 * the plain dialog. The tapped version becomes the dialog's current publish version, and its book
 * versions are loaded into the dialog's book adapter.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.text.TextUtils;
import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReplaceBookVersionClickListener extends DebouncedClickListener {
    private final ModifyMaterailReplaceDialog.PublishVersionAdapter holder;
    private final int position;

    ReplaceBookVersionClickListener(ModifyMaterailReplaceDialog.PublishVersionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The tap does nothing if the item is null, if its id is empty, or if it equals the
        // current publishVersionId, so the book list is only rebuilt for a real change.
        if (holder.items.get(position) != null
                && !TextUtils.isEmpty(holder.items.get(position)
                .getId()) && !holder.items.get
                (position).getId().equals(holder.dialog
                .publishVersionId)) {
            holder.dialog.publishVersionId = holder
                    .items.get(position).getId();
            holder.dialog.publishVersionName = holder
                    .items.get(position).getName();
            holder.dialog.bookAdapter
                    .setItems(holder.items.get
                            (position).getBookVersionList());
            // Redraws the publish-version rows after the current id has changed.
            holder.notifyDataSetChanged();
        }
    }
}
