/*
 * Result handler for a GradeUpgradeDialog request whose response body is an EmptyEntity; both
 * success and failure do nothing, so the outcome never reaches the dialog.
 */
package com.syvatro.live.control.others;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;

class GradeUpgradeDialogCallback extends ApiSubscriber<EmptyEntity> {
    final GradeUpgradeDialog dialog;

    GradeUpgradeDialogCallback(GradeUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(EmptyEntity object) {
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
    }
}
