/*
 * Converts a student's mini-class list from a callback into a coroutine result. Each item's
 * display fields are filled from its raw counts and its studentStatus. The list is then narrowed
 * to three statuses, and the view model sorts the remaining items before the continuation resumes.
 * A failure resumes with null, while an empty response resumes with an empty list, so callers can
 * tell the two apart.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class StudentMiniClassListSubscriber(
    private val continuation: CancellableContinuation<List<MiniClassInfo>?>,
    private val viewModel: CourseViewModel
) : BaseXhmallSubscriber<List<MiniClassInfo>>() {
    override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
        if (dataList.isNullOrEmpty()) {
            continuation.resume(listOf())
        } else {
            //整合展示数据
            for (studentClassListRespModel in dataList) {
                studentClassListRespModel.apply {
                    curCourseProgress = attendanceCourseNumber
                    totalCount = totalCourseNumber
                    productGroup = productGroupName
                    // For NORMAL students, status follows progress. With 10 of 10 lessons attended
                    // it is CONPELETE, and with 3 of 10 it is STARTED. With 0 of 10 neither check
                    // matches, and status keeps whatever value it already had.
                    if (studentStatus.isNullOrEmpty()) {
                        status = ""
                    } else if (studentStatus == "NORMAL") {
                        //小班生状态正常
                        if (totalCourseNumber == attendanceCourseNumber) {
                            status = "CONPELETE"
                        }
                        if (attendanceCourseNumber > 0 && attendanceCourseNumber < totalCourseNumber) {
                            status = "STARTED"
                        }
                    } else if (studentStatus == "PREPARE_DROP") {
                        status = "PREPARE_DROP"
                    } else {
                        status = ""
                    }
                }
            }
            //保留已完成、已开始和待开始的课程
            val res = dataList.filter {
                // PENDDING_START is never assigned in the loop above, so such items remain only if
                // their status already held that value.
                it.status == "CONPELETE" || it.status == "STARTED" || it.status == "PENDDING_START"
            }
            continuation.resume(viewModel.sortOfflineCourses(res))
        }
    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: List<MiniClassInfo>?,
        hasShowToast: Boolean
    ) {
        continuation.resume(null)
    }
}
