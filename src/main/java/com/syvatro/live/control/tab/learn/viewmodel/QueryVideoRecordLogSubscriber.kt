/*
 * Turns the video-record callbacks into a coroutine result: both failure and success resume the
 * caller normally with a list, so a failed query never throws and returns the failure's data,
 * which may be null.
 */
package com.syvatro.live.control.tab.learn.viewmodel

import com.synolor.common.network.bean.response.gf.VideoRecordResp
import com.synolor.common.network.retrofit.BaseGfSubscriber

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

class QueryVideoRecordLogSubscriber(private val continuation: CancellableContinuation<List<VideoRecordResp>?>) : BaseGfSubscriber<List<VideoRecordResp>>() {

    override fun onNewFailed(errCode: Int, msg: String, data: List<VideoRecordResp>?, hasShowToast: Boolean) {
        continuation.resume(data)
    }

    override fun onNewSuccess(data: List<VideoRecordResp>?) {
        continuation.resume(data)
    }
}
