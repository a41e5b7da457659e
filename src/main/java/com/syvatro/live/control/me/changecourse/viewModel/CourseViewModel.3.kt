package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData

import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import com.synolor.common.network.bean.gf.TeacherPhotosResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.KRetrofitXhmall
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.suspendCancellableCoroutine

class CourseViewModel : BaseViewModel() {

    // LiveData
    private val changeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    private val batchChangeClassLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>, String>>()
    private val chapterItemListLiveData = MutableLiveData<Pair<List<IChapterItem>, String>>()
    private val cancelResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    private val cancelChangeCourseLiveData = MutableLiveData<Pair<Boolean, String>>()
    private val cancelPreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()
    private val messageCategoryLiveData = MutableLiveData<Pair<List<MessageCategoryResp>, String>>()
    private val operateResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    /**
     * 获取学生班级列表（挂起函数）
     */
    private suspend fun fetchStudentMiniClassList(): List<MiniClassInfo>? = suspendCancellableCoroutine { continuation ->
        val retrofit = KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi().getListStudentClass()
        // This subscriber also receives the view model, unlike the other fetches, which pass only
        // the continuation.
        val retrofitSubscriber = KRetrofitXhmall.subscriberXhmall(
            retrofit,
            StudentMiniClassListSubscriber(continuation, this)
        )
        // The subscriber is registered with the view model after the request is built, and it is
        // the subscriber that resumes the continuation.
        addRetrofitSubscriber(retrofitSubscriber)
    }

    /**
     * 获取老师头像列表（挂起函数）
     */
    private suspend fun fetchTeacherPhotos(parmas: TeacherPhotosParmas): List<TeacherPhotosResp>? = suspendCancellableCoroutine { continuation ->
        val retrofit = KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
            .getTeacherPhotosAPI(parmas)
        val retrofitSubscriber = KRetrofitGf.subscriberGf(
            retrofit,
            TeacherPhotosSubscriber(continuation)
        )
        addRetrofitSubscriber(retrofitSubscriber)
    }

    /**
     * 获取转入班级课程列表（挂起函数）
     */
    private suspend fun fetchTurnInClassCourseList(classId: String): List<MiniClassCourseInfo>? = suspendCancellableCoroutine { continuation ->
        val retrofit = KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi().getListCourseByClassIdAPI(classId)
        val retrofitSubscriber = KRetrofitXhmall.subscriberXhmall(
            retrofit,
            TurnInClassCourseSubscriber(continuation)
        )
        addRetrofitSubscriber(retrofitSubscriber)
    }

    /**
     * 获取转出班级课程列表（挂起函数）
     */
    private suspend fun fetchTurnOutClassCourseList(contractProductId: String): List<MiniClassCourseInfo>? = suspendCancellableCoroutine { continuation ->
        val retrofit = KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi().getListStudentCourseByCpIdAPI(contractProductId)
        val retrofitSubscriber = KRetrofitXhmall.subscriberXhmall(
            retrofit,
            TurnOutClassCourseSubscriber(continuation)
        )
        addRetrofitSubscriber(retrofitSubscriber)
    }

    private fun parseWeekDayIndex(phaseName: String): Int {
        // Names outside Monday to Sunday map to 8, which places them after Sunday when used for
        // ordering.
        return when (phaseName) {
            "星期一" -> 1
            "星期二" -> 2
            "星期三" -> 3
            "星期四" -> 4
            "星期五" -> 5
            "星期六" -> 6
            "星期日" -> 7
            else -> 8
        }
    }

    private fun buildChapterItemList(
        turnInList: List<MiniClassCourseInfo>?,
        turnOutList: List<MiniClassCourseInfo>?
    ): List<IChapterItem> {
        val resultList = mutableListOf<IChapterItem>()
        
        // 如果列表为空，直接返回空结果
        if (turnInList.isNullOrEmpty() || turnOutList.isNullOrEmpty()) {
            return resultList
        }
        
        // 判断哪个列表节次更多
        val turnInSize = turnInList.size
        val turnOutSize = turnOutList.size
        
        // Equal sizes take this branch, so the turn-in list drives the rows when both have the
        // same count.
        if (turnInSize >= turnOutSize) {
            // 转入列表节次更多，以转入列表为主
            turnInList.forEach { turnInItem ->
                val chapterItem = IChapterItem()
                chapterItem.courseNum = turnInItem.courseNum
                chapterItem.turnInCourseDate = turnInItem.courseDate
                chapterItem.turnInCourseTime = turnInItem.courseTime
                chapterItem.newCourseId = turnInItem.miniClassCourseId
                chapterItem.turnInCourseStatus = turnInItem.courseStatus
                
                // 在转出列表中查找对应的节次（优先使用 originalCourseNum）
                val turnOutItem = turnOutList.find { 
                    // A turn-out lesson with a positive originalCourseNum matches on that number;
                    // zero or below falls back to its courseNum. For example, originalCourseNum 3
                    // with courseNum 5 pairs with turn-in lesson 3.
                    if (it.originalCourseNum > 0) {
                        it.originalCourseNum == turnInItem.courseNum
                    } else {
                        it.courseNum == turnInItem.courseNum
                    }
                }
                // With no matching turn-out lesson, these fall back to empty strings and false,
                // which leaves the row unable to switch.
                chapterItem.turnOutCourseDate = turnOutItem?.courseDate ?: ""
                chapterItem.isChange = turnOutItem?.isChange ?: false
                chapterItem.oldCourseId = turnOutItem?.miniClassCourseId ?: ""
                chapterItem.turnOutCourseStatus = turnOutItem?.courseStudentStatus ?: ""
                
                resultList.add(chapterItem)
            }
            
            // 遍历转出列表，检查是否所有转出数据都已添加
            turnOutList.forEach { turnOutItem ->
                val courseNumToCheck = if (turnOutItem.originalCourseNum > 0) {
                    turnOutItem.originalCourseNum
                } else {
                    turnOutItem.courseNum
                }
                
                // Only turn-out lessons whose number has no row yet are appended, so each matched
                // lesson appears once and the leftovers get rows with turn-in fields left unset.
                if (resultList.none { it.courseNum == courseNumToCheck }) {
                    val chapterItem = IChapterItem()
                    chapterItem.courseNum = courseNumToCheck
                    chapterItem.turnOutCourseDate = turnOutItem.courseDate
                    chapterItem.isChange = turnOutItem.isChange
                    chapterItem.oldCourseId = turnOutItem.miniClassCourseId
                    chapterItem.turnOutCourseStatus = turnOutItem.courseStudentStatus
                    
                    resultList.add(chapterItem)
                }
            }
        } else {
            // 转出列表节次更多，以转出列表为主
            turnOutList.forEach { turnOutItem ->
                val chapterItem = IChapterItem()
                // 优先使用 originalCourseNum
                val courseNumToUse = if (turnOutItem.originalCourseNum > 0) {
                    turnOutItem.originalCourseNum
                } else {
                    turnOutItem.courseNum
                }
                chapterItem.courseNum = courseNumToUse
                chapterItem.turnOutCourseDate = turnOutItem.courseDate ?: ""
                chapterItem.isChange = turnOutItem.isChange
                chapterItem.oldCourseId = turnOutItem.miniClassCourseId ?: ""
                chapterItem.turnOutCourseStatus = turnOutItem.courseStudentStatus ?: ""
                
                // 在转入列表中查找对应的节次
                val turnInItem = turnInList.find { it.courseNum == courseNumToUse }
                chapterItem.turnInCourseDate = turnInItem?.courseDate ?: ""
                chapterItem.newCourseId = turnInItem?.miniClassCourseId ?: ""
                chapterItem.turnInCourseStatus = turnInItem?.courseStatus ?: ""
                chapterItem.turnInCourseTime = turnInItem?.courseTime ?: ""
                
                resultList.add(chapterItem)
            }
            
            // 遍历转入列表，检查是否所有转入数据都已添加
            turnInList.forEach { turnInItem ->
                if (resultList.none { it.courseNum == turnInItem.courseNum }) {
                    val chapterItem = IChapterItem()
                    chapterItem.courseNum = turnInItem.courseNum
                    chapterItem.turnOutCourseDate = turnInItem.courseDate
                    chapterItem.isChange = turnInItem.isChange
                    chapterItem.oldCourseId = turnInItem.miniClassCourseId
                    chapterItem.turnOutCourseStatus = turnInItem.courseStudentStatus
                    
                    resultList.add(chapterItem)
                }
            }
        }
        // Rows from the second pass are appended at the end, so sorting puts them back in lesson
        // order. For example, rows 1, 2, 4 plus an appended 3 become 1, 2, 3, 4.
        resultList.sortBy { it.courseNum }
        // 判断是否可调课
        resultList.forEach { chapterItem ->
            var canTurnCourse = false
            // A row built from only one side has an empty id on the other side, so it always keeps
            // canTurnCourse false.
            if(!chapterItem.oldCourseId.isNullOrEmpty() && !chapterItem.newCourseId.isNullOrEmpty()) {
                // 判断新课程是否已开始（如果已开始则不能调课）
                var newCourseIsStarted = false
                // The flag is set only for a turn-in status of "NEW" whose start, parsed from date
                // and time, is still later than now. Any other status leaves it false.
                if (chapterItem.turnInCourseStatus == "NEW") {
                    // Date and time are joined with one space before parsing, for example
                    // courseDate + " " + courseTime.
                    val sessionDateTime = chapterItem.turnInCourseDate + " " + chapterItem.turnInCourseTime
                    val sessionStartTimeMillis = DateUtils.convertToMillisNoSecond(sessionDateTime)
                    val currentTimeMillis = System.currentTimeMillis()
                    // 如果当前时间小于课程开始时间，则课程还没开始
                    if (currentTimeMillis < sessionStartTimeMillis) {
                        //课程还没开始
                        newCourseIsStarted = true
                    }
                }

                // 判断原课程状态是否为"未上课"
                val oldCourseIsWaitForClass = !chapterItem.turnOutCourseStatus.isNullOrEmpty() && chapterItem.turnOutCourseStatus == "WAIT_FOR_CLASS"
                
                // 可以调课的条件：新课程未开始 且 原课程未上课
                canTurnCourse = newCourseIsStarted && oldCourseIsWaitForClass
            }

            // Every row is assigned here, including rows that skipped the check above, so the flag
            // never keeps a value from an earlier step.
            chapterItem.canTurnCourse = canTurnCourse

        }
        return resultList
    }

    /**
     * 按 "HH:mm" 格式解析时间字符串
     * @param timeStr 时间字符串，格式为 "HH:mm"
     * @return 解析得到的 Date 对象，解析结果为空时返回当前时间
     */
    private fun parseTimeOfDay(timeStr: String): Date {
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        // On an unparseable string SimpleDateFormat.parse throws rather than returning null, so
        // the current-time fallback covers only a null result.
        return timeFormatter.parse(timeStr) ?: Date()
    }
}
