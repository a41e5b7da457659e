/*
 * ApiSubscriber for the question list. Success hands the list to onTimuListLoaded, and failure
 * shows the failed state. TikuTimuListCallback does the same through ApiBeanSubscriber's
 * handleData.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.TimuList;

class TikuTimuCallback extends ApiSubscriber<TimuList> {
    final TimuTikuPagerActivity activity;

    TikuTimuCallback(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TimuList entity) {
        this.activity.onTimuListLoaded(entity);
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        this.activity.showSubmitFailedState();
    }
}
