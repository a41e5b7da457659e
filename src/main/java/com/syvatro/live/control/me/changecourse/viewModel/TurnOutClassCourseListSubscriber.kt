/*
 * Bridges a callback-based course list request into a suspended coroutine. Because the
 * continuation holds a non-null list, a missing body, an empty body and a failed request all
 * resume with an empty list. Only a non-empty response is passed through as received.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TurnOutClassCourseListSubscriber(
    private val continuation: CancellableContinuation<List<MiniClassCourseInfo>>
) : BaseXhmallSubscriber<List<MiniClassCourseInfo>>() {
    override fun onNewSuccess(dataList: List<MiniClassCourseInfo>?) {
        if (dataList.isNullOrEmpty()) {
            continuation.resume(listOf())
        } else {
            continuation.resume(dataList)
        }
    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: List<MiniClassCourseInfo>?,
        hasShowToast: Boolean
    ) {
        continuation.resume(listOf())
    }
}
