/*
 * Handles the reward-claim response for TwoTeacherPartActivity. On success, and on the
 * already-collected error, the action image is re-enabled, the reward is marked as collected, the
 * progress UI is refreshed and part progress is reloaded. Success also shows the points dialog
 * with a review or obtain message chosen by mode. Any other error only re-enables the image and
 * shows a toast, and the toast appears only when no network error was already shown.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class RewardPointCallback extends ApiSubscriber<RewardPoint> {
    final TwoTeacherPartActivity activity;

    RewardPointCallback(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RewardPoint rewardPoint) {
        // Re-enabled in every outcome, so the control is usable again once the request ends.
        activity.actionImage.setEnabled(true);
        activity.rewardStatus.setHasGet(1);
        activity.updateProgressUi();
        activity.loadPartProgress();
        XpointGotDialog.show3(activity, rewardPoint.getPoint(),
                activity.getString(activity.isReviewMode() ? R.string.twoteacher_task_part_review_completed : R.string.twoteacher_task_part_obtain_completed));
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        activity.actionImage.setEnabled(true);
        // 15000001: the reward was already collected
        if (15000001 == errCode) {
            ToastUtils.showToastResId(activity, R.string.twoteacher_pass_points_already_available, null, 1, 1);
            activity.rewardStatus.setHasGet(1);
            activity.updateProgressUi();
            activity.loadPartProgress();
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(activity, R.string.twoteacher_pass_points_not_available, null, 1, 1);
        }
    }
}
