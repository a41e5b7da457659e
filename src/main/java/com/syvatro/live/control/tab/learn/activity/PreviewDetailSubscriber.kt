/*
 * Copies a preview detail url into the previewList item at position of the given activity;
 * activity must be set before the response arrives, and failures change nothing.
 */
package com.syvatro.live.control.tab.learn.activity

import com.synolor.common.network.bean.response.gf.PreviewDetailResp
import com.synolor.common.network.retrofit.BaseGfSubscriber

class PreviewDetailSubscriber : BaseGfSubscriber<PreviewDetailResp>() {
    var position:Int = 0
    lateinit var activity :PreviewBeforeClassActivity
    override fun onNewSuccess(data: PreviewDetailResp?) {
        data?.url?.let {
            activity.previewList[position].url = it
        }
    }

    override fun onNewFailed(errCode: Int, msg: String, data: PreviewDetailResp?, hasShowToast: Boolean) {
    }
}
