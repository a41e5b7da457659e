/*
 * Builds the learn tab's week view from four network requests: server time, a live course list,
 * this week's offline schedule and a class list. Each request is wrapped in a suspend function
 * that resumes from both the success and failure callbacks, so a failed request yields the
 * callback's data (possibly null) instead of throwing. getWeekCourseAndClassList runs all four in
 * parallel and matches live courses to scheduled courses by miniClassCourseId. It computes a
 * progress percentage for each match against server time and spreads the schedule over seven
 * Sunday-to-Saturday calendar beans. The result is published once through weekCourseLiveData, and
 * onCleared cancels the shared scope.
 */
package com.syvatro.live.control.tab.learn.viewmodel

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.LearnCalendarItemBean
import com.synolor.common.network.bean.gf.ServerTimeResp
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.response.gf.CurriculumScheduleReq
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The private scope runs on the main dispatcher under a SupervisorJob, so a failed launch does not
 * cancel later launches from the same ViewModel.
 */
class LearnViewModel : BaseViewModel() {
    // 创建协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    
    // 周课表数据
    val weekCourseLiveData = MutableLiveData<Pair<List<LearnCalendarItemBean>?, List<OfflineCourseResp>?>>()

    /**
     * 计算课程进度
     */
    private fun calculateProgress(
        courseDate: String,
        courseStartTime: String,
        courseEndTime: String,
        currentTimeMillis: Long
    ): Int {
        // Returns how far currentTimeMillis lies between the start and end times on courseDate, as
        // a truncated percentage from 0 to 100. For example, start 09:00, end 10:00 and now 09:20
        // give 20/60 = 33.33, returned as 33.
        return try {
            // Times are parsed in the device's default time zone and compared with the passed
            // epoch millis.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val courseStartDate = dateFormat.parse("$courseDate $courseStartTime") ?: return 0
            val courseEndDate = dateFormat.parse("$courseDate $courseEndTime") ?: return 0
            
            // If end is not after start, any time past start also satisfies the second branch, so
            // the else branch never divides by a zero or negative duration.
            when {
                currentTimeMillis <= courseStartDate.time -> 0
                currentTimeMillis >= courseEndDate.time -> 100
                else -> {
                    val totalDuration = (courseEndDate.time - courseStartDate.time).toDouble()
                    val elapsedTime = (currentTimeMillis - courseStartDate.time).toDouble()
                    (elapsedTime / totalDuration * 100).toInt()
                }
            }
        } catch (e: Exception) {
            // Malformed date or time text throws, which lands here and reports no progress.
            e.printStackTrace()
            0
        }
    }

    /**
     * Resumes with the response data on either callback; a null result makes the caller fall back
     * to the device clock.
     */
    private suspend fun getCurServerTime2(): ServerTimeResp? {
        return suspendCancellableCoroutine { continuation ->
            val subscriber = KRetrofitGf.getInstance().gfXiaoHttpsService.getGfCommomApi().getCurServerTime()
            addRetrofitSubscriber(KRetrofitGf.subscriberGf(subscriber, object : BaseGfSubscriber<ServerTimeResp>() {
                override fun onNewSuccess(data: ServerTimeResp?) {
                    continuation.resume(data)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: ServerTimeResp?, hasShowToast: Boolean) {
                    continuation.resume(data)
                }
            }))
        }
    }

    private suspend fun getCurriculumScheduleWeekDate(): List<OfflineCourseResp>? {
        return suspendCancellableCoroutine { continuation ->
            val req = CurriculumScheduleReq()
            val firstDateCalendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
            }
            val startTimeCalendar = firstDateCalendar.clone() as Calendar
            // With Sunday as the first day, the calendar is moved back by DAY_OF_WEEK minus one. A
            // Wednesday (value 4) moves back 3 days to Sunday, and a Sunday moves back 0.
            startTimeCalendar.add(Calendar.DAY_OF_MONTH, firstDateCalendar.firstDayOfWeek - startTimeCalendar.get(Calendar.DAY_OF_WEEK))
            req.startDate = DateUtils.formateDate(startTimeCalendar.time, "yyyy-MM-dd")
            
            val endTimeCalendar = startTimeCalendar.clone() as Calendar
            // Six days after Sunday gives Saturday, so the request covers one inclusive seven-day
            // week.
            endTimeCalendar.add(Calendar.DAY_OF_MONTH, 6)
            req.endDate = DateUtils.formateDate(endTimeCalendar.time, "yyyy-MM-dd")
            
            val subscriber = KRetrofitGf.getInstance().gfXiaoHttpsService.getOfflineCourseApi().getCurriculumScheduleDateAPI(req)
            addRetrofitSubscriber(KRetrofitGf.subscriberGf(subscriber, object : BaseGfSubscriber<List<OfflineCourseResp>>() {
                override fun onNewSuccess(data: List<OfflineCourseResp>?) {
                    continuation.resume(data)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {
                    // Posting to the main looper shows the toast on the UI thread whatever thread
                    // delivers the callback.
                    Handler(Looper.getMainLooper()).post {
                        XToast.show(
                            BaseApplication.getApplication(),
                            "请求失败：$msg $errCode",
                            null,
                            Toast.LENGTH_SHORT,
                            XToast.LEVEL_1
                        )
                    }
                    // Resuming on failure as well lets the parallel join in
                    // getWeekCourseAndClassList finish instead of waiting forever.
                    continuation.resume(data)
                }
            }))
        }
    }

    /**
     * Sends an EmptyReq; the returned list is passed unchanged as the second half of
     * weekCourseLiveData.
     */
    private suspend fun getListStudentClass22(): List<OfflineCourseResp>? {
        return suspendCancellableCoroutine { continuation ->
            val subscriber = KRetrofitGf.getInstance().gfXiaoHttpsService.getOfflineCourseApi().getListStudentClass2(EmptyReq())
            addRetrofitSubscriber(KRetrofitGf.subscriberGf(subscriber, object : BaseGfSubscriber<List<OfflineCourseResp>>() {
                override fun onNewSuccess(data: List<OfflineCourseResp>?) {
                    continuation.resume(data)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {
                    Handler(Looper.getMainLooper()).post {
                        XToast.show(
                            BaseApplication.getApplication(),
                            "请求失败：$msg $errCode",
                            null,
                            Toast.LENGTH_SHORT,
                            XToast.LEVEL_1
                        )
                    }
                    continuation.resume(data)
                }
            }))
        }
    }

    private suspend fun getStudentLiveCourse2(): List<StudentLiveCourseResp>? {
        return suspendCancellableCoroutine { continuation ->
            val subscriber = KRetrofitGf.getInstance().gfXiaoHttpsService.getLiveApi().getStudentLiveCourse()
            addRetrofitSubscriber(KRetrofitGf.subscriberGf(subscriber, object : BaseGfSubscriber<List<StudentLiveCourseResp>>() {
                override fun onNewSuccess(data: List<StudentLiveCourseResp>?) {
                    continuation.resume(data)
                }

                // Unlike the schedule and class requests, a failure here shows no toast.
                override fun onNewFailed(errCode: Int, msg: String, data: List<StudentLiveCourseResp>?, hasShowToast: Boolean) {
                    continuation.resume(data)
                }
            }))
        }
    }

    /**
     * Builds seven beans from Sunday to Saturday of the current week, with before, after or today
     * flags. It is also called by getWeekCourseAndClassList, which adds courses to these beans.
     */
    fun getWeekCalendarDate(): MutableList<LearnCalendarItemBean> {
        val calendars = mutableListOf<LearnCalendarItemBean>()
        val firstDateCalendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
        }
        // This is the same Sunday rewind used for the schedule request, so the beans' dates match
        // the requested startDate to endDate range.
        firstDateCalendar.add(Calendar.DAY_OF_MONTH, firstDateCalendar.firstDayOfWeek - firstDateCalendar.get(Calendar.DAY_OF_WEEK))
        
        val todayDate = Calendar.getInstance()
        // 按完整日期比较，避免跨月的一周判断错误
        val today = DateUtils.formateDate(todayDate.time, "yyyy-MM-dd")
        
        for (index in 1..7) {
            val day = DateUtils.formateDate(firstDateCalendar.time, "dd")
            val date = DateUtils.formateDate(firstDateCalendar.time, "yyyy-MM-dd")
            val bean = LearnCalendarItemBean().apply {
                this.day = day
                this.date = date
            }
            
            when {
                // Zero-padded yyyy-MM-dd strings sort in the same order as the dates, so plain
                // string comparison works across month and year boundaries.
                date < today -> bean.isBefore = true
                date > today -> bean.isAfter = true
                else -> {
                    // Exactly one bean matches today, and it starts out selected.
                    bean.isToday = true
                    bean.isChecked = true
                }
            }
            
            calendars.add(bean)
            // Advancing the same calendar one day per pass yields consecutive dates, rolling over
            // month ends by itself.
            firstDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendars
    }

    fun getWeekCourseAndClassList() {
        // The launch runs on Main, so the LiveData value can be set directly below.
        scope.launch {
            try {
                // 并行获取数据
                val serverTimeDeferred = async { getCurServerTime2() }
                val studentLiveCoursesDeferred = async { getStudentLiveCourse2() }
                val weekCourseListDeferred = async { getCurriculumScheduleWeekDate() }
                val classListDeferred = async { getListStudentClass22() }
                
                // 等待所有请求完成
                val serverTimeResp = serverTimeDeferred.await()
                // The awaits run in order, but all four requests are already in flight, so the
                // total wait is roughly that of the slowest one.
                val studentLiveCourses = studentLiveCoursesDeferred.await()
                val weekCourseList = weekCourseListDeferred.await()
                val classList = classListDeferred.await()
                
                // 获取当前服务器时间戳
                val currentTimeMillis = serverTimeResp?.curTimestamp ?: System.currentTimeMillis()
                
                // 计算每个课程的进度
                weekCourseList?.forEach { course ->
                    val studentLiveCourse = studentLiveCourses?.find { it.miniClassCourseId == course.miniClassCourseId }
                    
                    // 计算课程进度
                    studentLiveCourse?.progress = calculateProgress(
                        course.courseDate,
                        course.courseTime,
                        course.courseEndTime,
                        currentTimeMillis
                    )
                    
                    // 保存课程信息
                    course.studentLiveCourseResp = studentLiveCourse
                }
                
                // 更新日历数据
                val calendarDateList = getWeekCalendarDate()
                // Each day gets the scheduled courses whose courseDate equals its date. A day with
                // no match gets an empty list and isHasCourse false. If the schedule is null,
                // every day gets a null list.
                calendarDateList.forEach { calendar ->
                    val currentCourseListTmp = weekCourseList?.filter { it.courseDate == calendar.date }
                    calendar.isHasCourse = currentCourseListTmp != null && currentCourseListTmp.isNotEmpty()
                    calendar.currentCourseList = currentCourseListTmp
                }
                
                // 发送数据到UI
                weekCourseLiveData.value = Pair(calendarDateList, classList)
            } catch (e: Exception) {
                // Any exception in the block, including a failure in one of the async requests,
                // ends here.
                e.printStackTrace()
                // Pair(null, null) tells observers that no week data could be built.
                weekCourseLiveData.value = Pair(null, null)
            }
        }
    }

    /**
     * Cancelling the scope cancels pending suspended requests; later callback resumes on a
     * cancelled continuation are ignored, so nothing is published after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        // 取消协程作用域
        scope.cancel()
    }
}
