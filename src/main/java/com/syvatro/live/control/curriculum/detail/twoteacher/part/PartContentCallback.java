/*
 * Handles the part-content response for TwoTeacherPartActivity. Failure shows the error state, and
 * null or empty content shows the empty state. Non-empty content starts a reward-status request
 * whose RewardStatusCallback keeps the content for binding later.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;

import io.reactivex.Observable;

class PartContentCallback extends ApiSubscriber<TenKHZYContent> {
    final TwoTeacherPartActivity activity;

    PartContentCallback(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        activity.showErrorState();
    }

    @Override
    public void onSuccess(TenKHZYContent content) {
        // Only content itself is null-checked, so getTenKHZYPartInfoList must return a non-null
        // list.
        if (content != null && !content.getTenKHZYPartInfoList().isEmpty()) {
            Observable request = ApiClient.getInstance().getAppService().getLesson().getRewardStatus(
                    activity.lessonId, null,
                    activity.isReviewMode() ? 47 : 45);
            RewardStatusCallback callback = new RewardStatusCallback(this, content);
            ApiClient.subscribe(request, callback);
            activity.addRetrofitSubscriber(callback);
        } else {
            activity.showEmptyState();
        }
    }
}
