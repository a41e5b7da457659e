/*
 * Applies the server's version update response to SetActivity's update row, status text and update
 * fields; failures leave the screen unchanged.
 */
package com.syvatro.live.control.me.activity;

import android.view.View;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.UpdateEntity;
import com.synolor.common.update2.UpdatePointStore;
import com.synolor.common.util.AppInfoUtil;
import com.syvatro.live.R;

class UpdateInfoCallback extends ApiSubscriber<UpdateEntity> {
    final SetActivity activity;

    UpdateInfoCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateEntity entity) {
        // When UpdatePointStore says this link should not be shown again, the row and text stay as
        // they are.
        if(!UpdatePointStore.shouldShowNextTime(
                activity, entity.getH5Link())) {
            return;
        }
        activity.updateRow.setVisibility(View.VISIBLE);
        // Types 1 and 2 store the link for checkUpdate and show the new-version text, with
        // forceUpdate true only for 2; type 3 only leaves the row visible; type 4 shows the
        // already-latest text with the version name; other values change nothing more.
        switch (entity.getPromptType()) {
            case 1:
            case 2:
                activity.updateUrl = entity.getH5Link();
                activity.updateRow.setVisibility(View.VISIBLE);
                activity.updateStatusText.setTextColor(activity.getResources().getColor(R.color.c_2ea6f1));
                activity.updateStatusText.setText(activity.getString(R.string.new_version_detected));
                activity.forceUpdate = entity.getPromptType() == 2;
                break;
            case 3:
                break;
            case 4:
                activity.updateStatusText.setTextColor(activity.getResources().getColor(R.color.gray_5));
                activity.updateStatusText.setText(String.format(activity.getString(R.string.already_latest), AppInfoUtil.getVersionName(activity)));
                break;
        }
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {

    }
}
