/*
 * Handles the point-count request for the review activity. On success the list is saved to
 * XpointNumCache with the application context before the question detail is loaded; on failure the
 * error view is shown and the detail is not loaded.
 */
package com.syvatro.live.control.wrongtitle.timu;

import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;
import com.synolor.common.network.ApiSubscriber;
import com.syvatro.live.personalmenu.XpointNumCache;

import java.util.ArrayList;

class XpointNumCallback extends ApiSubscriber<ArrayList<XpointNumInfo>> {
    final WtTimuReviewActivity activity;

    XpointNumCallback(WtTimuReviewActivity wtTimuReviewActivity) {
        this.activity = wtTimuReviewActivity;
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onFailed(int errorCode, String errorMessage, boolean netErrorShown) {
        this.activity.showErrorView();
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onSuccess(ArrayList<XpointNumInfo> list) {
        // Saving comes first, so the cache already holds the new counts when loadTimuDetail
        // starts.
        XpointNumCache.saveXpointNumInfo(this.activity.getApplicationContext(), list);
        this.activity.loadTimuDetail();
    }
}
