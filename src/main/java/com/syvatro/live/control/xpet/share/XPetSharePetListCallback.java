/*
 * Handles the scene list reply for the pet share dialog. It searches each scene's pet list for the
 * pet whose id equals dialog.trackingTag, stores the match in dialog.petEntity and then calls
 * bindPetInfo. A failed request shows the share error toast and dismisses the dialog. Either reply
 * is ignored once the dialog is no longer showing.
 */
package com.syvatro.live.control.xpet.share;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.share.SceneEntity;
import com.synolor.common.network.bean.reponse.xpet.share.SceneList;
import com.synolor.common.network.bean.reponse.xpet.share.XpetEntity;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

import java.util.Iterator;

class XPetSharePetListCallback extends ApiSubscriber<SceneList> {

    final XPetShareDialog dialog;

    XPetSharePetListCallback(XPetShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int errorCode, String errorDesc, boolean netErrorShown) {
        if (!dialog.isShowing()) return;
        ToastUtils.showToastResId(dialog.getContext(), R.string.share_error_tip, null, 0, 1);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(SceneList data) {
        if (!dialog.isShowing()) return;
        // The inner break only leaves the pet loop, and the null check below also stops the scene
        // loop, so when petEntity starts null the first match wins; with no match bindPetInfo
        // still runs.
        Iterator<SceneEntity> iterator = data.getSceneList().iterator();
        while (iterator.hasNext()) {
            for (XpetEntity entity : iterator.next().getPetList()) {
                if (entity.getId().equals(dialog.trackingTag)) {
                    dialog.petEntity = entity;
                    break;
                }
            }
            if (dialog.petEntity != null) {
                break;
            }
        }
        dialog.bindPetInfo();
    }
}
