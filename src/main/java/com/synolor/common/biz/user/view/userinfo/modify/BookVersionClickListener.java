/*
 * Handles a tap on one row of ModifyMaterailDialog's publish-version list by making that version
 * the dialog's current one and loading its book versions into the dialog's book adapter.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.text.TextUtils;
import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BookVersionClickListener extends DebouncedClickListener {
    private final ModifyMaterailDialog.PublishVersionAdapter holder;
    private final int position;

    BookVersionClickListener(ModifyMaterailDialog.PublishVersionAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The row is skipped when its item is null, its id is empty, or it is already the current
        // publishVersionId, so tapping the current row again does not reset the book list.
        if (holder.items.get(position) != null && !TextUtils
                .isEmpty(holder.items.get(position).getId()) && !holder
                .items.get(position).getId().equals(holder.dialog.publishVersionId)) {
            holder.dialog.publishVersionId = holder.items.get(position).getId();
            holder.dialog.publishVersionName = holder.items.get
                    (position).getName();
            holder.dialog.bookAdapter.setItems(holder.items.get
                    (position).getBookVersionList());
            // Redraws the publish-version rows so they reflect the new current id.
            holder.notifyDataSetChanged();
        }
    }
}
