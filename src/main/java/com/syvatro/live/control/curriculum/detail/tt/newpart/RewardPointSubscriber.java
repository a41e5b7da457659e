/*
 * Receives the reward claim result. On success it sets rewardGot, which stops list reloads on
 * resume, and shows the points dialog. Failures are ignored, leaving rewardGot false, so the next
 * resume runs the whole reward flow again.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class RewardPointSubscriber extends ApiSubscriber<RewardPoint> {

    final TwoTeacherNewPartActivity activity;

    RewardPointSubscriber(TwoTeacherNewPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RewardPoint result) {
        activity.rewardGot = true;
        XpointGotDialog.show3(activity, result.getPoint(), activity.getString(R.string.english_knowledge_xpoints_tips));
    }

    @Override
    public void onFailed(int errorCode, String message, boolean netErrorShown) {

    }
}
