/*
 * Handles the rewards-status request for the review activity. On success it stores the status on
 * the activity and only then starts the question-list load, so the list is never fetched without a
 * status; any failure shows the error view instead.
 */
package com.syvatro.live.control.wrongtitle.timu;

import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuRewardsStatus;
import com.synolor.common.network.ApiSubscriber;

class RewardsStatusCallback extends ApiSubscriber<WtTimuRewardsStatus> {
    final WtTimuReviewActivity activity;

    RewardsStatusCallback(WtTimuReviewActivity wtTimuReviewActivity) {
        this.activity = wtTimuReviewActivity;
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onFailed(int errorCode, String errorMessage, boolean netErrorShown) {
        this.activity.showErrorView();
    }

    @Override // com.synolor.common.network.ApiSubscriber
    public void onSuccess(WtTimuRewardsStatus wtTimuRewardsStatus) {
        this.activity.rewardsStatus = wtTimuRewardsStatus;
        this.activity.loadTimuList();
    }
}
