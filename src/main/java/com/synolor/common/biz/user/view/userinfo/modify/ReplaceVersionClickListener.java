/*
 * Handles a tap on a book-version row in ModifyMaterailReplaceDialog. It makes that book version
 * the only selection under the current publish version, closes the dialog, and hands the chosen
 * ids and names to the dialog's listener. Unlike the plain dialog, it makes no network submission
 * here.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReplaceVersionClickListener extends DebouncedClickListener {
    private final ModifyMaterailReplaceDialog.BookVersionAdapter adapter;
    private final int position;

    ReplaceVersionClickListener(ModifyMaterailReplaceDialog.BookVersionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Clearing first leaves exactly one entry, keyed by the current publishVersionId.
        adapter.dialog.selectedBookVersions.clear();
        adapter.dialog.selectedBookVersions.put
                (adapter.dialog.publishVersionId, adapter.items.get(position)
                        .getId());
        adapter.notifyDataSetChanged();

        // The dialog is closed before the listener runs, and it is still closed when no listener
        // is set.
        adapter.dialog.dismiss();

        if (adapter.dialog.listener != null) {
            // The arguments are the publish id, the publish name, the book id and the book name.
            // The book name is found through subjectVersion using the same publish id and the book
            // id that was just stored.
            adapter.dialog.listener.onReplace
                    (adapter.dialog.publishVersionId,
                            adapter.dialog.publishVersionName,
                            adapter.dialog.selectedBookVersions.get(adapter
                                    .dialog.publishVersionId),
                            adapter.dialog.subjectVersion
                                    .getPublishVersionByID(adapter.dialog
                                            .publishVersionId)
                                    .getBookVersionByID(adapter.dialog
                                            .selectedBookVersions.get(adapter
                                                    .dialog.publishVersionId))
                                    .getName());
        }
    }
}
