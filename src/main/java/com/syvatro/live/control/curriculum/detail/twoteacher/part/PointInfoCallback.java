/*
 * Saves the fetched point info in XPetPointStore using the application context, then asks the
 * activity to refresh its point display.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.syvatro.live.answerstorage.XPetPointStore;

class PointInfoCallback extends ApiSubscriber<XPetPointInfo> {
    final TwoTeacherPartActivity activity;

    PointInfoCallback(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLocalNetErrorEnabled() {
        // Returns false for the base class's local network-error option on this request.
        return false;
    }

    @Override
    public void onSuccess(XPetPointInfo pointInfo) {
        XPetPointStore.savePointInfo(activity.getApplicationContext(), pointInfo);
        activity.refreshPoints();
    }

    /**
     * Left empty, so a failed point fetch changes nothing on screen.
     */
    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
