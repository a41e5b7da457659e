/*
 * Receives the result of an update check and decides whether the host activity shows the update
 * dialog. Failure sets the activity's showUpdateDialogFail flag and success clears it. A dialog
 * opens only if UpdatePointStore allows showing for this H5 link and the prompt type is 1 or 2.
 */
package com.synolor.common.base.view.activity;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.update2.UpdatePointStore;
import com.synolor.common.network.bean.reponse.common.UpdateEntity;
import com.synolor.common.update.UpdateDialogFragment;

class UpdateCheckCallback extends ApiSubscriber<UpdateEntity> {

    final CommonActivity activity;

    UpdateCheckCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.showUpdateDialogFail = true;
    }

    @Override
    public void onSuccess(UpdateEntity updateInfo) {
        activity.showUpdateDialogFail = false;
        // Returns before the prompt type is checked, so a suppressed link never opens the dialog
        // or sets hasShowUpdateDialog.
        if (!UpdatePointStore.shouldShowNextTime(activity, updateInfo.getH5Link())) {
            return;
        }
        int type = updateInfo.getPromptType();
        if (type == 1 || type == 2) {
            // Set before the dialog is shown, and only on this path, so the flag records that a
            // dialog was actually requested.
            activity.hasShowUpdateDialog = true;
            UpdateDialogFragment.newInstance(updateInfo.getH5Link()).showDialog(activity.getSupportFragmentManager(), "update");
        }
    }




}
