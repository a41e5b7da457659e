/*
 * Resumes a suspended coroutine with the courses a student may transfer between, after preparing
 * each entry for display in place. For each entry it asks the view model to build the lesson plan
 * from the new and old course lists. It then copies the raw counts, group name and times of the
 * old and new class into their display fields and derives a status. A failure or a null or empty
 * response resumes with an empty list, so callers see "nothing to transfer" rather than an error.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 可申请转班课程列表
 */
class PreChangeClassListSubscriber(private val continuation: CancellableContinuation<List<PreChangeClassListReqp>>, private val model: CourseViewModel): BaseXhmallSubscriber<List<PreChangeClassListReqp>>() {
    override fun onNewFailed(errCode: Int, msg: String, data: List<PreChangeClassListReqp>?, hasShowToast: Boolean) {
        continuation.resume(emptyList())
    }

    override fun onNewSuccess(dataList: List<PreChangeClassListReqp>?) {
        if(dataList==null || dataList.isNullOrEmpty()){
            continuation.resume(emptyList())
        }else{
            dataList.forEach { reqp->
                if(reqp.oldMiniClassCourse.isNullOrEmpty()==false
                    && reqp.newMiniClassCourse.isNullOrEmpty()==false){
                    // The view model gets the new course list first and the old one second; if
                    // either list is null or empty, the plan is set to null instead.
                    reqp.couresPlanList = model.buildChapterItemList(reqp.newMiniClassCourse,reqp.oldMiniClassCourse)
                }else{
                    reqp.couresPlanList = null
                }
                // The old class is handled only when it exists and has a non-empty miniClassId;
                // each display field falls back to 0 or an empty string when its source is null.
                if(reqp.oldMiniClass!=null && reqp.oldMiniClass?.miniClassId.isNullOrEmpty()==false){
                    reqp.oldMiniClass?.curCourseProgress = reqp.oldMiniClass?.attendanceCourseNumber?:0
                    reqp.oldMiniClass?.totalCount  = reqp.oldMiniClass?.totalCourseNumber?:0
                    reqp.oldMiniClass?.productGroup = reqp.oldMiniClass?.productGroupName?:""
                    reqp.oldMiniClass?.classDate  = reqp.oldMiniClass?.startDate?:""
                    reqp.oldMiniClass?.classTime  = reqp.oldMiniClass?.courseTime?:""
                    reqp.oldMiniClass?.classEndTime  = reqp.oldMiniClass?.courseEndTime?:""
                    // Equal progress and total marks the class complete; since both default to 0,
                    // a class with no counts at all also gets this status.
                    if(reqp.oldMiniClass?.curCourseProgress==reqp.oldMiniClass?.totalCount){
                        reqp.oldMiniClass?.status  = "CONPELETE"
                    }
                    // Progress from 1 up to total minus 1 marks it started, e.g. 3 of 10; progress
                    // 0 leaves status as it was.
                    if(reqp.oldMiniClass?.curCourseProgress in 1 until (reqp.oldMiniClass?.totalCount?:0)){
                        reqp.oldMiniClass?.status  = "STARTED"
                    }
                    // For a partly attended class, the shown start moves to the next lesson: with
                    // 3 attended, the course whose courseNum is 4 supplies the date, start and end
                    // time. classDate and classTime were copied earlier, so they keep the original
                    // start.
                    if(reqp.oldMiniClass?.attendanceCourseNumber in 1 until (reqp.oldMiniClass?.totalCourseNumber?:0)){
                        val miniClassCourse = reqp.oldMiniClassCourse?.firstOrNull {it.courseNum==(reqp.oldMiniClass?.attendanceCourseNumber?:0)+1 }
                        if(null!=miniClassCourse){
                            reqp.oldMiniClass?.startDate = miniClassCourse.courseDate
                            reqp.oldMiniClass?.courseTime = miniClassCourse.courseTime
                            reqp.oldMiniClass?.courseEndTime = miniClassCourse.courseEndTime
                        }
                    }

                }
                // Same steps for the new class, which also copies reEnrollEndTime into
                // enrollEndTime.
                if(reqp.newMiniClass!=null && reqp.newMiniClass?.miniClassId.isNullOrEmpty()==false){
                    reqp.newMiniClass?.curCourseProgress = reqp.newMiniClass?.attendanceCourseNumber?:0
                    reqp.newMiniClass?.totalCount  = reqp.newMiniClass?.totalCourseNumber?:0
                    reqp.newMiniClass?.productGroup = reqp.newMiniClass?.productGroupName?:""
                    reqp.newMiniClass?.enrollEndTime  = reqp.newMiniClass?.reEnrollEndTime?:""
                    reqp.newMiniClass?.classDate = reqp.newMiniClass?.startDate?:""
                    reqp.newMiniClass?.classTime = reqp.newMiniClass?.courseTime?:""
                    reqp.newMiniClass?.classEndTime = reqp.newMiniClass?.courseEndTime?:""
                    if(reqp.newMiniClass?.curCourseProgress==reqp.newMiniClass?.totalCount){
                        reqp.newMiniClass?.status  = "CONPELETE"
                    }
                    if(reqp.newMiniClass?.curCourseProgress in 1 until (reqp.newMiniClass?.totalCount?:0)){
                        reqp.newMiniClass?.status  = "STARTED"
                    }
                    if(reqp.newMiniClass?.attendanceCourseNumber in 1 until (reqp.newMiniClass?.totalCourseNumber?:0)){
                        val miniClassCourse = reqp.newMiniClassCourse?.firstOrNull {it.courseNum==(reqp.newMiniClass?.attendanceCourseNumber?:0)+1 }
                        if(null!=miniClassCourse){
                            reqp.newMiniClass?.startDate = miniClassCourse.courseDate
                            reqp.newMiniClass?.courseTime = miniClassCourse.courseTime
                            reqp.newMiniClass?.courseEndTime = miniClassCourse.courseEndTime
                        }
                    }

                }
            }
            // The same list that arrived is returned, now with its display fields filled in.
            continuation.resume(dataList)
        }
    }
}
