/*
 * ApiBeanSubscriber variant of the question-list callback. handleData passes the list to
 * onTimuListLoaded, and any failure calls showSubmitFailedState, the same as TikuTimuCallback.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.timu.TimuList;

class TikuTimuListCallback extends ApiBeanSubscriber<TimuList> {
    final TimuTikuPagerActivity activity;

    TikuTimuListCallback(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(TimuList timuList) {
        this.activity.onTimuListLoaded(timuList);
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        this.activity.showSubmitFailedState();
    }
}
