/*
 * Hands a loaded TimuList to the answer result activity's onResultLoaded, along with the fromCache
 * flag fixed at construction, so one class serves both sources. A failure shows the activity's
 * error tips.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;

class SpecialPageTimuListCallback extends ApiBeanSubscriber<TimuList> {

    final TimuTikuAnswerResultActivity activity;

    final boolean fromCache;

    SpecialPageTimuListCallback(TimuTikuAnswerResultActivity activity, boolean fromCache) {
        this.activity = activity;
        this.fromCache = fromCache;
    }

    @Override
    public void handleData(TimuList timuList) {
        activity.onResultLoaded(timuList, fromCache);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showErrorTips();
    }

}
