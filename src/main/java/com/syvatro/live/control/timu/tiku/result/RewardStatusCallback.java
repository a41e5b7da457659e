/*
 * Receives the reward status for the answer result activity and passes rewardStatus.hasGet() to
 * requestPageResult, so the page result request waits for this call. A failure shows the
 * activity's error tips instead.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;

class RewardStatusCallback extends ApiSubscriber<RewardStatus> {

    final TimuTikuAnswerResultActivity activity;

    RewardStatusCallback(TimuTikuAnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showErrorTips();
    }

    @Override
    public void onSuccess(RewardStatus rewardStatus) {
        activity.requestPageResult(rewardStatus.hasGet());
    }
}
