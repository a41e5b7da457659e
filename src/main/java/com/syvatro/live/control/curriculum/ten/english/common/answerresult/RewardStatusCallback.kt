/*
 * Decides what happens after the reward status request for one reward type. If the reward has not
 * been taken yet, the activity claims it. If it has been taken, or the request fails, the activity
 * binds the report straight away.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardStatus

/**
 * @描述 奖励status回调
 */
class RewardStatusCallback(private val activity: TenAnswerResultActivity, private val rewardType: Int) : ApiSubscriber<RewardStatus?>() {
    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        activity.bindReportData()
    }

    override fun onSuccess(status: RewardStatus?) {
        // A null status triggers neither call, so this callback does not bind the report.
        if (status != null) {
            if (!status.hasGet()) {
                activity.claimReward(rewardType)
            } else {
                activity.bindReportData()
            }
        }
    }
}
