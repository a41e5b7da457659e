/*
 * Stores the total X-point count from the response on TabLearnFragment, saves it with
 * TabLearnCache.setXPointNum and renders it. Failures are ignored, so the last value stays on
 * screen.
 */
package com.syvatro.live.control.tab.learn;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.TotalPoint;
import com.syvatro.live.answerstorage.TabLearnCache;

class TotalPointCallback extends ApiSubscriber<TotalPoint> {
    final TabLearnFragment fragment;

    TotalPointCallback(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TotalPoint object) {
        // The field is set before renderTotalPoint() runs, so the render reads the new value.
        fragment.totalPoint = object.getTotalPoint();
        TabLearnCache.setXPointNum(fragment.getContext(), object.getTotalPoint());
        fragment.renderTotalPoint();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
    }
}
