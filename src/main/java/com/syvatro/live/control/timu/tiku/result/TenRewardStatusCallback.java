/*
 * Handles the reward status reply for the answer result fragment. If the fragment is still active,
 * success passes whether the reward was got to loadBoxInfo and failure shows the error tips.
 * Replies that arrive after the fragment is inactive are dropped.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;

class TenRewardStatusCallback extends ApiSubscriber<RewardStatus> {
    final TenTimuTikuAnswerResultFragment resultFragment;

    TenRewardStatusCallback(TenTimuTikuAnswerResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public void onSuccess(RewardStatus data) {
        if (!resultFragment.isActive()) return;
        resultFragment.loadBoxInfo(data.hasGet());
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!resultFragment.isActive()) return;
        resultFragment.showErrorTips();
    }
}
