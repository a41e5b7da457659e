/*
 * Network subscriber for a Boolean result whose success and failure callbacks are both empty, so
 * every outcome is ignored.
 */
package com.syvatro.live.control.tab.learn.enai

import com.synolor.common.network.retrofit.BaseGfSubscriber

class RequestUpdateAiRecordSubscriber internal constructor() : BaseGfSubscriber<Boolean>() {
    override fun onNewSuccess(data: Boolean?) {
    }

    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
    }
}
