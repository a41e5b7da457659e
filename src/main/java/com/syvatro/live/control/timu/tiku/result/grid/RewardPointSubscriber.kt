package com.syvatro.live.control.timu.tiku.result.grid

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardPoint
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.control.others.XpointGotDialog

internal class RewardPointSubscriber(private val subscriber: RewardStatusSubscriber) :
    ApiSubscriber<RewardPoint>() {
    override fun onSuccess(response: RewardPoint) {
        // The awarded points from the response are shown in a dialog.
        XpointGotDialog.show3(subscriber.activity, response.point, "完成任务·错题复习")
    }

    override fun onFailed(code: Int, msg: String, netErrorShown: Boolean) {
        // Code 15000001 always gets its own toast, even when netErrorShown is set. Other failures show a
        // toast only when netErrorShown is not set.
        if (15000001 == code) {
            ToastUtils.showToastResId(subscriber.activity, R.string.reward_point_error_part, null, 1, 1)
        } else if (!netErrorShown) {
            ToastUtils.showToastResId(subscriber.activity, R.string.reward_point_error, null, 1, 1)
        }
    }
}
