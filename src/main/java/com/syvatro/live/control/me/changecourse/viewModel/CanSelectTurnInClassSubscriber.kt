/*
 * Resumes a suspended coroutine with the mini classes that can be switched into. On success it
 * fills each item's derived display fields and gives it a status from its start and end dates. It
 * then keeps only pending and started classes. A failed request is turned into an exception at the
 * caller.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CanSelectTurnInClassSubscriber(private val continuation: CancellableContinuation<List<MiniClassInfo>>, private val model: CourseViewModel) : BaseGfSubscriber<List<MiniClassInfo>>() {
    override fun onNewFailed(errCode: Int, msg: String, data: List<MiniClassInfo>?, hasShowToast: Boolean) {
        // The message and error code, joined by a space, reach the suspending caller as a thrown
        // exception.
        continuation.resumeWithException(Exception("$msg $errCode"))
    }

    override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
        if (dataList == null || dataList.isEmpty()) {
            continuation.resume(emptyList())
        } else {
            dataList.forEach { result ->
                result.miniClassName = result.name?:""
                result.totalCount = result.courseCount
                // Seats left, for example 30 total with 12 enrolled gives 18.
                result.remainPeoples = result.totalPeople - result.inClassPeople
                result.classEndTime = model.addHoursToTime(result.classTime, result.everyCourseClassNum)

                // The date checks run in order and the first match sets the status; anything
                // outside both windows counts as complete.
                if (DateUtils.isDateBefore(result.startDate)) {
                    result.status = "PENDDING_START"
                } else if (DateUtils.isDateAfterAndEquals(result.startDate) && DateUtils.isDateBeforeAndEquals(result.endDate)) {
                    result.status = "STARTED"
                } else {
                    result.status = "CONPELETE"
                }

                // Reaching full course progress overrides the date-based status, even within the
                // date window.
                if(result.curCourseProgress == result.courseCount){
                    result.status = "CONPELETE"
                }
            }

            //过滤掉"已结束"
            continuation.resume(
                dataList.filter {
                    it.status == "PENDDING_START"
                            || it.status == "STARTED"
                }
            )
        }
    }
}
