/*
 * Second step of the part loading chain. It holds the content fetched by PartContentCallback. On
 * success it shows the box state, binds the content with the reward status and schedules the
 * guide, in that order; on failure it shows the error state.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;

class RewardStatusCallback extends ApiSubscriber<RewardStatus> {
    final PartContentCallback owner;
    final TenKHZYContent content;

    RewardStatusCallback(PartContentCallback owner, TenKHZYContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        owner.activity.showErrorState();
    }

    @Override
    public void onSuccess(RewardStatus rewardStatus) {
        owner.activity.showBoxState();
        owner.activity.bindContent(content, rewardStatus);
        owner.activity.scheduleGuide();
    }
}
