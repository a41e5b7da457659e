/*
 * Subscriber for the result list request. It hands a loaded list to the activity together with the
 * forceRefresh flag it was created with, and shows error tips on failure.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.TimuList;

class TimuListCallback extends ApiSubscriber<TimuList> {
    final TimuTikuAnswerResultActivity activity;
    /**
     * Captured when the request is made and passed back unchanged with the loaded list.
     */
    final boolean forceRefresh;

    TimuListCallback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity, boolean forceRefresh) {
        activity = timuTikuAnswerResultActivity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        // Failure only shows tips; no list is passed to onResultLoaded.
        activity.showErrorTips();
    }

    @Override
    public void onSuccess(TimuList timuList) {
        activity.onResultLoaded(timuList, forceRefresh);
    }
}
