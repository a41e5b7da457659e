/*
 * Handles a tap on one book-version row in ModifyMaterailDialog by storing that book version as
 * the only selection under the current publishVersionId.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PublishVersionClickListener extends DebouncedClickListener {
    private final ModifyMaterailDialog.BookVersionAdapter adapter;
    private final int position;

    PublishVersionClickListener(ModifyMaterailDialog.BookVersionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Clearing first leaves exactly one entry, so no choice made under an earlier publish
        // version remains.
        adapter.dialog.selectedBookVersions.clear();
        adapter.dialog.selectedBookVersions.put(adapter.dialog.publishVersionId, adapter.items.get
                (position).getId());
        adapter.notifyDataSetChanged();

        // There is no confirm step; the submission starts as soon as the row is tapped.
        adapter.dialog.submitVersion();
    }
}
