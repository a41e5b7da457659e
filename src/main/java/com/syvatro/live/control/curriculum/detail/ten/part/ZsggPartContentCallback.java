/*
 * First step of loading the part page: once the content arrives, it shows the empty state if there
 * are no parts. Otherwise it requests the reward status for activity.lessonId and hands the
 * content to a RewardStatusCallback, which renders both. A failed content request shows the error
 * state.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;

import io.reactivex.Observable;

class ZsggPartContentCallback extends ApiSubscriber<TenKHZYContent> {
    final TenZSGGPartActivity activity;

    ZsggPartContentCallback(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TenKHZYContent content) {
        // A null content or an empty part list both count as empty; the list itself is expected to
        // be non-null.
        if (content == null || content.getTenKHZYPartInfoList().isEmpty()) {
            activity.showEmptyState();
            return;
        }
        Observable rewardStatusObservable = ApiClient.getInstance().getAppService().getLesson().getRewardStatus(activity.lessonId, null, 37);
        RewardStatusCallback callback = new RewardStatusCallback(this, content);
        ApiClient.subscribe(rewardStatusObservable, callback);
        // The follow-up subscriber is given to the activity as well, in the same way as the first
        // request's.
        activity.addRetrofitSubscriber(callback);
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.showErrorState();
    }
}
