/*
 * Opens a ModifyMaterailDialog for the subject version at this row of SubjectVersionAdapter. The
 * VersionSelectCallback it creates reads adapter and position back from this listener, which is
 * why both fields are package-visible.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.DebouncedClickListener;

class ShowVersionDialogClickListener extends DebouncedClickListener {
    final ModifyMaterailActivity.SubjectVersionAdapter adapter;
    final int position;

    ShowVersionDialogClickListener(ModifyMaterailActivity.SubjectVersionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // A new dialog is built on every tap from the row's current SubjectVersion object.
        Dialog dialog = new ModifyMaterailDialog(adapter.activity, adapter.subjectVersions
                .get(position), new VersionSelectCallback(this));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
