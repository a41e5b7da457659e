/*
 * Hands the teacher photo response to a suspended coroutine unchanged, including a null body. A
 * failed request also resumes with null, so callers must treat null as having no photos, whatever
 * the cause.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.TeacherPhotosResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TeacherPhotosSubscriber(
    private val continuation: CancellableContinuation<List<TeacherPhotosResp>?>
) : BaseGfSubscriber<List<TeacherPhotosResp>>() {
    override fun onNewSuccess(res: List<TeacherPhotosResp>?) {
        continuation.resume(res)
    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: List<TeacherPhotosResp>?,
        hasShowToast: Boolean
    ) {
        continuation.resume(null)
    }
}
