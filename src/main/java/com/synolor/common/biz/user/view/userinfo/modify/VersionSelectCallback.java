/*
 * Passes ModifyMaterailDialog's result back to the row that opened it. A selection replaces that
 * row's SubjectVersion in the adapter and redraws the list, and a cancel leaves the list
 * unchanged.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import com.synolor.common.network.bean.reponse.wrongtitle.SubjectVersion;

class VersionSelectCallback implements ModifyMaterailDialog.VersionSelectListener {
    private final ShowVersionDialogClickListener owner;

    VersionSelectCallback(ShowVersionDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVersionSelected(SubjectVersion subjectVersion) {
        owner.adapter.subjectVersions.set(owner.position, subjectVersion);
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }
}
