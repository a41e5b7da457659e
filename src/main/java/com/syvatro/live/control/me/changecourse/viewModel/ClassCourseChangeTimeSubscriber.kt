/*
 * Adapts the class course change-time network callback to a coroutine and always resumes with a
 * non-null list: the received list when it has items, otherwise an empty one.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.ClassCourseChangeTimeResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ClassCourseChangeTimeSubscriber(private val continuation: CancellableContinuation<List<ClassCourseChangeTimeResp>>) : BaseGfSubscriber<List<ClassCourseChangeTimeResp>>() {
    override fun onNewFailed(errCode: Int, msg: String, data: List<ClassCourseChangeTimeResp>?, hasShowToast: Boolean) {
        // The error is not passed on, so callers cannot tell a failed request from one with no
        // results.
        continuation.resume(emptyList())
    }

    override fun onNewSuccess(tiemRespList: List<ClassCourseChangeTimeResp>?) {
        if (tiemRespList == null || tiemRespList.isEmpty()) {
            continuation.resume(emptyList())
        } else {
            continuation.resume(tiemRespList)
        }
    }

}
