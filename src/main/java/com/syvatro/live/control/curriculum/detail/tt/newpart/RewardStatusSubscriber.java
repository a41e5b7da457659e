/*
 * Checks whether the lesson reward was already claimed. If it was, only rewardGot is set; if not,
 * the activity is asked to claim it. Failures are ignored, so rewardGot stays false and the check
 * repeats on the next resume.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;

class RewardStatusSubscriber extends ApiSubscriber<RewardStatus> {

    final TwoTeacherNewPartActivity activity;

    RewardStatusSubscriber(TwoTeacherNewPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RewardStatus result) {
        if (result.hasGet()) {
            activity.rewardGot = true;
        } else {
            activity.requestRewardPoint();
        }
    }

    @Override
    public void onFailed(int errorCode, String message, boolean netErrorShown) {

    }
}
