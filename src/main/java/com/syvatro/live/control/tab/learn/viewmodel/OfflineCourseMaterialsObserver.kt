/*
 * Turns the network observer's callbacks into a coroutine result: success resumes the suspended
 * caller with the list as received, which may be null, and failure resumes it with an exception.
 */
package com.syvatro.live.control.tab.learn.viewmodel

import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.retrofit.gf.ErrorObserver

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OfflineCourseMaterialsObserver(private val continuation: CancellableContinuation<List<OfflineCourseMaterialsResp>?>) : ErrorObserver<List<OfflineCourseMaterialsResp>>(false) {
    override fun onFailed(errCode: Int, errTipsMsg: String) {
        // For example, message "timeout" and code 500 give "timeout 500", which the view model
        // then publishes as its error text.
        continuation.resumeWithException(Exception("$errTipsMsg $errCode"))
    }

    override fun onSuccess(allCourseList: List<OfflineCourseMaterialsResp>?) {
        continuation.resume(allCourseList)
    }
}
