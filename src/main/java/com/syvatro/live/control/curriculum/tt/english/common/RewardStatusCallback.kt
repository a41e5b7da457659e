/*
 * Checks the reward status. A status not yet marked as received calls submitRecord; a received
 * status or a failed request moves to the next page. A null status does neither.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardStatus

/**
 * 网络请求回调
 */
internal class RewardStatusCallback(
    private val fragment: CommonPronunceTestFragment
) : ApiSubscriber<RewardStatus?>() {
    override fun onSuccess(status: RewardStatus?) {
        if (status == null) return
        if (!status.hasGet()) {
            fragment.submitRecord()
        } else {
            fragment.goToNextPage()
        }
    }

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        fragment.goToNextPage()
    }
}
