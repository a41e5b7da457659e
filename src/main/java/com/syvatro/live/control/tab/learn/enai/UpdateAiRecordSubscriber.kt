/*
 * Subscriber for an AI record update whose success and failure callbacks both do nothing.
 */
package com.syvatro.live.control.tab.learn.enai

import com.synolor.common.network.retrofit.BaseGfSubscriber

class UpdateAiRecordSubscriber : BaseGfSubscriber<Boolean>() {

    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
    }

    override fun onNewSuccess(data: Boolean?) {
    }
}
