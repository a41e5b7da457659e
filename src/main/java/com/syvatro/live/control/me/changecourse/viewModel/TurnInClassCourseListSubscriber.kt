/*
 * Resumes a waiting coroutine with a course list from a callback-based request. The continuation's
 * type does not allow null. A null body, an empty body and a failed request therefore all resume
 * with an empty list, and callers cannot tell a failure from an empty course list.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TurnInClassCourseListSubscriber(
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
