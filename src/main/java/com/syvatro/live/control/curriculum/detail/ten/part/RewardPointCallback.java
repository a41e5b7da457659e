/*
 * Handles the result of a reward claim, and both outcomes enable actionImage again. A success, or
 * error code 15000001, marks rewardStatus as received, refreshes the progress and asks for the
 * reward status again.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class RewardPointCallback extends ApiSubscriber<RewardPoint> {
    final TenZSGGPartActivity activity;

    RewardPointCallback(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RewardPoint result) {
        activity.actionImage.setEnabled(true);
        activity.rewardStatus.setHasGet(1);
        activity.updateProgress();
        activity.requestRewardStatus();
        // Only a success shows the point dialog, using the point count in the response.
        XpointGotDialog.show3(activity, result.getPoint(), activity.getString(R.string.reward_got_tip));
    }

    @Override
    public void onFailed(int errCode, String message, boolean netErrorShown) {
        activity.actionImage.setEnabled(true);
        if (15000001 == errCode) {
            // This code is handled like a success for local state, but it shows the reward_had_get
            // message instead of the dialog.
            ToastUtils.showToastResId(activity, R.string.reward_had_get, null, 1, 1);
            activity.rewardStatus.setHasGet(1);
            activity.updateProgress();
            activity.requestRewardStatus();
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(activity, R.string.reward_get_failed, null, 1, 1);
        }
    }
}
