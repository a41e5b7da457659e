/*
 * Subscriber for a points reward request. On success it shows the points dialog with the
 * timu_xpoint_time label whatever the accuracy, while failures are ignored and nothing is shown.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class XpointGotCallback extends ApiSubscriber<RewardPoint> {
    final TimuTikuAnswerResultActivity activity;

    XpointGotCallback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
    }

    @Override
    public void onSuccess(RewardPoint rewardPoint) {
        XpointGotDialog.show3(activity, rewardPoint.getPoint(), activity.getString(R.string.timu_xpoint_time));
    }
}
