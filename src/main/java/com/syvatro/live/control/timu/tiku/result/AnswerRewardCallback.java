/*
 * Handles the accuracy reward request and clears the activity's requested flag on every outcome.
 * On success, or on result code 15000001, it marks the result fromCache and refreshes the status
 * views. Only a success shows the points dialog, labelled by accuracy band.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class AnswerRewardCallback extends ApiSubscriber<RewardPoint> {
    final TimuTikuAnswerResultActivity activity;

    AnswerRewardCallback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        // Cleared first so another request can be made whichever branch follows.
        activity.requested = false;
        if (15000001 == resultCode) {
            ToastUtils.showToastResId(activity, R.string.timu_xpoint_getted, null, 1, 1);
            // This code takes the same fromCache-and-refresh path as a success, but shows the
            // timu_xpoint_getted toast instead of the dialog.
            activity.fromCache = true;
            activity.updateStatusViews();
            return;
        }
        // Other failures toast only when netErrorShown is false.
        if (!netErrorShown) {
            ToastUtils.showToastResId(activity, R.string.timu_xpoint_get_fail, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(RewardPoint rewardPoint) {
        activity.requested = false;
        activity.fromCache = true;
        activity.updateStatusViews();
        int rightAccuary = (int) (activity.timuList.getRightAccuary() * 100.0);
        // The label is picked by truncated percent: 100 or more uses the 100 string, 90–99 the 90
        // string, and anything lower, including below 80, the 80 string; for example 0.95 → 95 →
        // 90 string.
        XpointGotDialog.show3(activity, rewardPoint.getPoint(), activity.getString(rightAccuary >= 100 ? R.string.timu_xpoint_accuracy_100 : rightAccuary >= 90 ? R.string.timu_xpoint_accuracy_90 : R.string.timu_xpoint_accuracy_80));
    }
}
