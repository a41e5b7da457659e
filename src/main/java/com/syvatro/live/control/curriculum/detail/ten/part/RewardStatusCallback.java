/*
 * Second step of loading the part page: receives the reward status fetched after the part content.
 * On success it shows the content state, renders the content with the status, and then schedules
 * the guide. Any failure switches the activity to its error state.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.xpet.RewardStatus;

class RewardStatusCallback extends ApiSubscriber<RewardStatus> {
    final ZsggPartContentCallback parent;
    final TenKHZYContent content;

    /**
     * The content from the first request is kept so that both results reach showPartContent
     * together.
     */
    RewardStatusCallback(ZsggPartContentCallback callback2, TenKHZYContent tenKHZYContent) {
        parent = callback2;
        content = tenKHZYContent;
    }

    @Override
    public void onSuccess(RewardStatus status) {
        parent.activity.showContentState();
        parent.activity.showPartContent(content, status);
        parent.activity.showGuideDelayed();
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        parent.activity.showErrorState();
    }
}
