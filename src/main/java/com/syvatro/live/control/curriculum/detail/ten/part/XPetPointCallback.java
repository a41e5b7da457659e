/*
 * Saves fetched pet point info in XPetPointStore and then has the activity refresh its points
 * display. Failures are ignored, and isLocalNetErrorEnabled returns false, so a failed fetch
 * changes nothing on screen here.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.syvatro.live.answerstorage.XPetPointStore;

class XPetPointCallback extends ApiSubscriber<XPetPointInfo> {
    final TenZSGGPartActivity activity;

    XPetPointCallback(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(XPetPointInfo info) {
        XPetPointStore.savePointInfo(activity.getApplicationContext(), info);
        activity.refreshPoints();
    }

    @Override
    public boolean isLocalNetErrorEnabled() {
        return false;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {

    }
}
