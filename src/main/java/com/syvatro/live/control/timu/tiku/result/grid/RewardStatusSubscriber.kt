/*
 * Checks whether this lesson part's reward has been claimed and, if not, submits it, with
 * RewardPointSubscriber handling the result. A null response and any failure are ignored.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import com.synolor.common.model.point.PointBean
import com.synolor.common.network.ApiClient
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardStatus

/**
 * 获取积分状态
 */
internal class RewardStatusSubscriber(val activity: OoCtfxTimuAnswerResultActivity) :
    ApiSubscriber<RewardStatus>() {
    override fun onSuccess(response: RewardStatus?) {
        if (null == response) {
            return
        }
        // The reward bean takes the activity's lessonId and partId. This subscriber is passed on
        // so RewardPointSubscriber can reach the activity.
        if (!response.hasGet()) {
            val rewardPoint = PointBean(
                activity.lessonId,
                activity.partId,
                60,
                null
            )
            val observable = ApiClient.getInstance().appService.lesson.submitCurriculumReward(rewardPoint)
            val subscriber = RewardPointSubscriber(this)
            ApiClient.subscribe(observable, subscriber)
            activity.addRetrofitSubscriber(subscriber)
        }
    }

    override fun onFailed(code: Int, msg: String, netErrorShown: Boolean) {}

}
