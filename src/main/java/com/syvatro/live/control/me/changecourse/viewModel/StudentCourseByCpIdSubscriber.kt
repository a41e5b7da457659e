/*
 * Resumes a suspended coroutine with a student's course list, turning a null or empty response
 * into an empty list. A failure is thrown at the suspension point as an exception whose message
 * joins the server message and error code, e.g. "timeout 500". This differs from the other
 * subscribers here, which resume normally on failure.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 说明：获取学生课程列表，失败时以异常恢复协程
 */
class StudentCourseByCpIdSubscriber(private val continuation:CancellableContinuation<List<MiniClassCourseInfo>>) : BaseXhmallSubscriber<List<MiniClassCourseInfo>>() {
    override fun onNewFailed(errCode: Int, msg: String, data: List<MiniClassCourseInfo>?, hasShowToast: Boolean) {
        continuation.resumeWithException(Exception("${msg} ${errCode}"))
    }

    override fun onNewSuccess(dataList: List<MiniClassCourseInfo>?) {
        if(dataList==null || dataList!!.isEmpty()){
            continuation.resume(emptyList())
        }else{
            continuation.resume(dataList)
        }

    }
}
