package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PhaseInfo
import com.synolor.common.network.bean.gf.TeacherInfo
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import com.synolor.common.network.bean.gf.TurnInClassFilterInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Loads the mini class list with its teacher photos and the remaining change counts, and
// builds the phase and teacher filters.
// Members defined with the rest of the class and used here:
// private suspend fun processClassList(classList: List<MiniClassInfo>): List<MiniClassInfo>
// private suspend fun fetchStudentMiniClassList(): List<MiniClassInfo>?
// private suspend fun fetchTeacherPhotos(parmas: TeacherPhotosParmas): List<TeacherPhotosResp>?
// private fun parseWeekDayIndex(phaseName: String): Int
// private fun parseTimeOfDay(timeString: String): Date
// fun addHoursToTime(timeStr: String, hoursToAdd: Float): String
class CourseViewModel : BaseViewModel() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The Main dispatcher lets
     * the coroutines set LiveData.value directly, which is only allowed on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>, String>>()

    val miniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()

    val changeRemainingNumberListLiveData = MutableLiveData<Pair<List<ClassCourseChangeRemainingResp>?, String?>>()

    val changeCourseResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val batchChangeClassListLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>, String>>()

    val batchChangeResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val messageCategoryListLiveData = MutableLiveData<Pair<List<MessageCategoryResp>, String>>()

    val messageResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    fun getClassList() {
        scope.launch {
            try {
                val dataList = fetchStudentMiniClassList()
                if (dataList.isNullOrEmpty()) {
                    miniClassListLiveData.value = Pair(listOf(), "")
                    return@launch
                }
                processClassList(dataList)
                val params = TeacherPhotosParmas()
                val teacherIdList =
                    dataList.filter { !it.teacherId.isNullOrEmpty() }.map { it.teacherId }
                // Only non-empty teacher ids are sent, each once, even when several classes share
                // a teacher.
                params.bossUserIdList = teacherIdList.distinct()
                val teacherPhotosResp = fetchTeacherPhotos(params)
                dataList.forEach {
                    val value = teacherPhotosResp?.find { item ->
                        it.teacherId == item.bossUserId
                    }
                    // Classes with no matching photo, or all classes when the photo call returns
                    // null, get an empty string rather than null.
                    it.promoPhoto = value?.promoPhoto ?: ""
                }
                miniClassListLiveData.value = Pair(dataList, "")
            } catch (e: Exception) {
                // Any exception is reported as an empty list with an empty message, so observers
                // cannot tell a failure from having no classes.
                miniClassListLiveData.value = Pair(listOf(), "")
            }
        }
    }

    fun getClassCourseChangeRemaining(contractProductIdList: List<String>) {
        val request = ClassCourseChangeRemainingReq(contractProductIdList)
        val subscriber = KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
            .getClassCourseChangeRemainingAPI(request), object : BaseGfSubscriber<List<ClassCourseChangeRemainingResp>>() {
            override fun onNewSuccess(res: List<ClassCourseChangeRemainingResp>?) {
                changeRemainingNumberListLiveData.value = Pair(res, "")
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<ClassCourseChangeRemainingResp>?, hasShowToast: Boolean) {
                // On failure the list is null and the message joins the server text with the error
                // code, e.g. "timeout 500".
                changeRemainingNumberListLiveData.value = Pair(null, "$msg $errCode")
            }
        })
        addRetrofitSubscriber(subscriber)
    }

    fun getFilterData(dataList: List<MiniClassInfo>?): TurnInClassFilterInfo? {
        // Null or empty input gives null rather than a filter with empty lists.
        if (dataList.isNullOrEmpty()) {
            return null
        }
        val phaseInfoList = mutableListOf<PhaseInfo>()
        val teacherInfoList = mutableSetOf<TeacherInfo>()
        // Keyed by phase name. Each set keeps its slots in first-seen order until the sort below
        // reorders them.
        val timeMap = mutableMapOf<String, LinkedHashSet<ClassBeginEndTimes>>()
        dataList.forEach {
            // everyCourseClassNum is passed as the number of hours to add to the start time.
            val endDate = addHoursToTime(it.classTime, it.everyCourseClassNum)
            // The phase name is part of the slot key, so the same times on different phases stay
            // separate entries.
            val timeSlot = "${it.phaseName}-${it.classTime}-${endDate}"
            val timeInfo = ClassBeginEndTimes(timeSlot, it.classTime, endDate, phaseName = it.phaseName)
            timeMap.getOrPut(it.phaseName) { linkedSetOf() }.add(timeInfo)
            val teacherName = it.teacherName
            if (!teacherName.isNullOrBlank()) {
                teacherInfoList.add(TeacherInfo(teacherName, teacherName, false))
            }
        }
        timeMap.forEach { (first, second) ->
            phaseInfoList.add(PhaseInfo(first, first, timeList = second.toList()))
        }
        // Phases are ordered by weekday index. Within each phase, slots are ordered by start time,
        // then end time.
        val sortedPhaseInfoList = phaseInfoList.sortedBy { parseWeekDayIndex(it.phaseName) }.map {
            it.copy(timeList = it.timeList.sortedWith(
                compareBy(
                    { parseTimeOfDay(it.courseStartTime) },
                    { parseTimeOfDay(it.courseEndTime) }
                )))
        }
        // Flags are set on the sorted copies, which are the objects returned. Only the first phase
        // starts checked.
        sortedPhaseInfoList.forEachIndexed { index, phaseInfo ->
            phaseInfo.checkedPhase = index == 0
        }
        return TurnInClassFilterInfo(sortedPhaseInfoList, teacherInfoList.toList())
    }

    fun getFilterDataCourse(dataList: List<MiniClassCourseInfo>?): TurnInClassFilterInfo? {
        if (dataList.isNullOrEmpty()) {
            return null
        }
        val phaseInfoList = mutableListOf<PhaseInfo>()
        val teacherInfoList = mutableSetOf<TeacherInfo>()
        val timeMap = mutableMapOf<String, LinkedHashSet<ClassBeginEndTimes>>()
        dataList.forEach {
            // Unlike the class list, the end time comes from the data instead of being computed
            // from the start time.
            val timeSlot = "${it.phaseName}-${it.courseTime}-${it.courseEndTime}"
            val timeInfo = ClassBeginEndTimes(timeSlot, it.courseTime, it.courseEndTime, phaseName = it.phaseName)
            timeMap.getOrPut(it.phaseName) { linkedSetOf() }.add(timeInfo)
            val teacherName = it.teacherName
            if (!teacherName.isNullOrBlank()) {
                teacherInfoList.add(TeacherInfo(teacherName, teacherName, false))
            }
        }
        timeMap.forEach { (t, u) ->
            phaseInfoList.add(PhaseInfo(t, t, timeList = u.toList()))
        }
        val sortedPhaseInfoList = phaseInfoList.sortedBy { parseWeekDayIndex(it.phaseName) }.map {
            it.copy(timeList = it.timeList.sortedWith(
                compareBy(
                    { parseTimeOfDay(it.courseStartTime) },
                    { parseTimeOfDay(it.courseEndTime) }
                )))
        }
        sortedPhaseInfoList.forEachIndexed { index, phaseInfo ->
            phaseInfo.checkedPhase = index == 0
        }
        return TurnInClassFilterInfo(sortedPhaseInfoList, teacherInfoList.toList())
    }

}
