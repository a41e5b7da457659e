/*
 * Receives the result of ModifyMaterailDialog's version submission, and both outcomes first hide
 * the loading tips and the gif background. On failure it shows a network-error toast and calls the
 * listener's onCancel. On success it copies the chosen publish and book version into the dialog's
 * subjectVersion, reports it through onVersionSelected, and closes the dialog.
 */
package com.synolor.common.biz.user.view.userinfo.modify;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;

class SubmitVersionCallback extends ApiSubscriber<EmptyEntity> {
    private final ModifyMaterailDialog dialog;

    SubmitVersionCallback(ModifyMaterailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        dialog.tipsView.hide();
        dialog.gifBackground.setVisibility(View.GONE);
        // Each visibility change is also passed to VdsAgent.
        VdsAgent.onSetViewVisibility(dialog.gifBackground, View.GONE);
        ToastUtils.showToastWithDefaultOffset(dialog.activity, dialog.activity.getString(StringResources
                .network_err), null, 0, 1);
        // This path does not dismiss the dialog.
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        dialog.tipsView.hide();
        dialog.gifBackground.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(dialog.gifBackground, View.GONE);
        // subjectVersion is only updated when a listener is set; without one, the dialog simply
        // closes.
        if (dialog.listener != null) {
            dialog.subjectVersion.setSubjectID(dialog.subjectVersion.getSubjectID());
            dialog.subjectVersion.setSubjectName(dialog.subjectVersion.getSubjectName());
            dialog.subjectVersion.setPublishVersionID(dialog.publishVersionId);
            dialog.subjectVersion.setPublishVersionName(dialog.publishVersionName);
            // The book id is the single entry stored in selectedBookVersions under
            // publishVersionId. Its name is found through subjectVersion using the same two ids.
            dialog.subjectVersion.setBookVersionID(dialog.selectedBookVersions.get(dialog.publishVersionId));
            dialog.subjectVersion.setBookVersionName(dialog.subjectVersion
                    .getPublishVersionByID(dialog.publishVersionId)
                    .getBookVersionByID(dialog.selectedBookVersions.get(dialog.publishVersionId)).getName());
            dialog.listener.onVersionSelected(dialog.subjectVersion);
        }
        // Runs on every success, whether or not a listener is set.
        dialog.dismiss();
    }
}
