/*
 * Holds the LiveData streams for the class-change and course-change screens and fills them from
 * two Retrofit backends, KRetrofitGf and KRetrofitXhmall. Simple requests subscribe and post their
 * success or failure straight to a LiveData. Multi-step loads wrap each callback request in
 * suspendCancellableCoroutine and chain the requests inside a coroutine on scope. These loads
 * enrich the same objects with campus, teacher photo, next-lesson, change-time and tag data, then
 * post once at the end. Every posted value is a Pair: the data (or null/false) and then a message,
 * except requestHasPreChange, which pairs its flag with the class id. Pure helpers compute
 * statuses, build filter options, sort classes and pair turn-in with turn-out lessons into chapter
 * rows.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassReq
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.CampusInfoBatchResp
import com.synolor.common.network.bean.gf.CanTurnInClassReq
import com.synolor.common.network.bean.gf.CanTurnInCourseReq
import com.synolor.common.network.bean.gf.ChangeClassReq
import com.synolor.common.network.bean.gf.ChangeCourseReq
import com.synolor.common.network.bean.gf.ChangePreAppConfigInfo
import com.synolor.common.network.bean.gf.ChangePreAppConfigParmas
import com.synolor.common.network.bean.gf.ChangePreAppConfigTReq
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeParmas
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeResp
import com.synolor.common.network.bean.gf.ConfigBean
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MessageReq
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MessageType
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PhaseInfo
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.gf.SavePreChangeClassReq
import com.synolor.common.network.bean.gf.TeacherInfo
import com.synolor.common.network.bean.gf.TeacherInfoBean
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import com.synolor.common.network.bean.gf.TeacherPhotosResp
import com.synolor.common.network.bean.gf.TurnInClassFilterInfo
import com.synolor.common.network.bean.gf.UpdateReadMsgReq
import com.synolor.common.network.bean.request.gf.NextTimeParmas
import com.synolor.common.network.bean.request.gf.NextTimeResp
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.KRetrofitXhmall
import com.syvatro.live.control.tab.learn.constants.Constants
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// LiveData holders used by the change-course screens and the suspend helpers that call the change-course APIs.
class CourseViewModel : BaseViewModel() {


    /**
     * Main dispatcher lets each launched loader set LiveData.value directly, which must happen on
     * the main thread; SupervisorJob keeps one failed loader from cancelling the others running on
     * the same scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutines launched by the public loaders when the ViewModel is cleared;
        // request subscriptions are registered separately through addRetrofitSubscriber.
        scope.cancel()
    }

    //可更换的班级列表
    val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    /**
     * Posted by getListStudentCourseByCpId with lessons already carrying campus location fields
     * and teacher photos, or null with an error text.
     */
    val miniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>>()

    //可转入课程列表
    val canTurnInCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>>()

    //可转入班级列表
    val canTurnInClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    //调班剩余次数
    val changeRemainingNumberListLiveData = MutableLiveData<Pair<List<ClassCourseChangeRemainingResp>?, String?>>()

    //是否可以调班
    val canChangeLiveData = MutableLiveData<Pair<Boolean, String>>()

    // LiveData
    val changeClassResultLiveData = MutableLiveData<Pair<Boolean?, String>>()

    val batchChangeClassLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>?, String>>()

    /**
     * Posted by getTurnInAndOutClassCourseList with the rows built by buildChapterItemList, or
     * null with the exception message.
     */
    val chapterItemListLiveData = MutableLiveData<Pair<List<IChapterItem>?, String>>()

    private val cancelResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    //取消调班
    val cancelChangeCourseLiveData = MutableLiveData<Pair<Boolean, String>>()

    //取消预调班
    val cancelPreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()

    //预调班列表
    val preChangeClassListLiveData = MutableLiveData<Pair<List<PreChangeClassListReqp>?, String>>()

    //消息分类列表
    val messageCategoryListLiveData = MutableLiveData<Pair<List<MessageCategoryResp>?, String>>()

    //调班配置
    val changeAppConfigLiveData = MutableLiveData<Pair<Boolean, String>>()

    //消息中心，消息列表
    val msgListLiveData = MutableLiveData<Pair<MessageResp?, String>>()

    //教务老师信息
    val teacherInfoLiveData = MutableLiveData<Pair<TeacherInfoBean?, String>>()
    //校区信息
    private val campusInfoLiveData = MutableLiveData<Pair<CampusInfoBatchResp,String>>()
    private val messageCategoryLiveData = MutableLiveData<Pair<List<MessageCategoryResp>, String>>()
    private val operateResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val classListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    // 转课结果
    val changeCourseResultLiveData = MutableLiveData<Pair<Boolean?, String>>()

    /**
     * Posted by requestBatchChangeClass with the per-item results exactly as returned;
     * getPreChangeFailedClassList can then pick out the failures.
     */
    val batchChangeClassResultLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>?, String>>()

    val preChangeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    //校区信息
    val classAddressInfoLiveData = MutableLiveData<Pair<CampusInfoBatchResp?, String>>()

    val batchChangeClassListLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>, String>>()

    val batchChangeResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val messageResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    val secondMiniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()

    // 检测是否已有预约转课
    val hasPreChangeClassLiveData = MutableLiveData<Pair<Boolean?, String>>()
    val resultLiveData = MutableLiveData<Pair<Boolean, String>>()
    val targetMiniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    // 保存预约转课信息
    val savePreChangeClassLiveData = MutableLiveData<Pair<Boolean?, String>>()


    val messageLiveData = MutableLiveData<Pair<MessageResp, String>>()

    /**
     * 更新上下课消息已读状态
     */
    val updateReadMsgLiveData by lazy {
        // Created lazily on first access, at the latest when updateRead posts its first result.
        MutableLiveData<Pair<Boolean?, String>>()
    }

    /**
     * Suspend wrapper for the campus lookup; failure resumes with null instead of throwing, so
     * getListStudentCourseByCpId carries on and posts its lessons without location fields.
     */
    private suspend fun getCampusInfoBatch(parmas: CampusInfoBatchParmas): List<CampusInfoBatchResp>? {
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCampusInfoBatchAPI(
                    parmas
                ),
                object : BaseGfSubscriber<List<CampusInfoBatchResp>>() {
                    override fun onNewSuccess(dataList: List<CampusInfoBatchResp>?) {
                        continuation.resume(dataList)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<CampusInfoBatchResp>?,
                        hasShowToast: Boolean
                    ) {
                        continuation.resume(null)
                    }
                }
            )
            // Registers the subscription with the base class, as every request in this class does.
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }

    //查询可转入班级列表
    private suspend fun getCanSelectTurnInClass(miniClassId: String): List<MiniClassInfo>? {
        // Fetches the classes the student can switch into, derives display fields and a status for
        // each, and returns only pending or started ones. Null or empty data gives an empty list.
        // Failure throws an Exception whose text is the server message followed by the error code.
        val req = CanTurnInClassReq(miniClassId)
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCanTurnInClassListAPI(
                    req
                ),
                object : BaseGfSubscriber<List<MiniClassInfo>>() {
                    override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
                        if (dataList.isNullOrEmpty()) {
                            continuation.resume(emptyList())
                        } else {
                            dataList.forEach {
                                // Copies server fields into the fields the list screen reads;
                                // remainPeoples is free seats, e.g. totalPeople 20 and
                                // inClassPeople 17 give 3.
                                it.miniClassName = it.name.orEmpty()
                                it.totalCount = it.courseCount
                                it.remainPeoples = it.totalPeople - it.inClassPeople
                                // End time is classTime plus everyCourseClassNum hours, e.g.
                                // "18:00" with 2.0 gives "20:00"; an unparseable classTime gives
                                // "0".
                                it.classEndTime = addHoursToTime(it.classTime, it.everyCourseClassNum)

                                //讲次状态
                                if (DateUtils.isDateBefore(it.startDate)) {
                                    // The first branch that matches, by the DateUtils checks on
                                    // startDate and endDate, decides pending, started (the
                                    // inclusive range) or complete.
                                    it.status = Constants.ClassStatus_PENDDING_START
                                } else if (DateUtils.isDateAfterAndEquals(it.startDate) && DateUtils.isDateBeforeAndEquals(
                                        it.endDate
                                    )
                                ) {
                                    it.status = Constants.ClassStatus_STARTED
                                } else {
                                    it.status = Constants.ClassStatus_CONPELETE
                                }

                                // Runs after the date checks so a class whose progress has reached
                                // its course count counts as complete even while its dates are
                                // still current.
                                if (it.curCourseProgress == it.courseCount) {
                                    it.status = Constants.ClassStatus_CONPELETE
                                }
                            }

                            // Every item has a status by now, so this keeps pending and started
                            // classes and drops only complete ones.
                            val listNew = dataList.filter {
                                it.status == Constants.ClassStatus_PENDDING_START || it.status == Constants.ClassStatus_STARTED
                            }
                            continuation.resume(listNew)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<MiniClassInfo>?,
                        hasShowToast: Boolean
                    ) {
                        // getCanSelectTurnInClassList catches this and posts the exception text as
                        // its message.
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }

    //查询可转入的课程列表
    private suspend fun getCanTurnInCourse(miniClassCourseId: String): List<MiniClassCourseInfo>? {

        // Fetches the lessons that can replace the given lesson and keeps only those whose start
        // time is still in the future.
        val req = CanTurnInCourseReq(miniClassCourseId)
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCanTurnInCourseListAPI(
                    req
                ), object : BaseGfSubscriber<List<MiniClassCourseInfo>>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<MiniClassCourseInfo>?,
                        hasShowToast: Boolean
                    ) {
                        // Thrown failure is caught by getCanTurnInCourseList, which posts null
                        // with this text.
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }

                    override fun onNewSuccess(dataList: List<MiniClassCourseInfo>?) {

                        if(dataList.isNullOrEmpty()){
                            // Posts here as well as returning empty; getCanTurnInCourseList then
                            // posts its own empty-result message, so observers receive two values
                            // in a row.
                            canTurnInCourseListLiveData.value = Pair(null,"暂无课程课调入")
                            continuation.resume(emptyList())
                        }else{
                            dataList.forEach {
                                // Start and end come from courseDate joined with courseTime or
                                // courseEndTime, converted to milliseconds by DateUtils without
                                // seconds.
                                val courseStartTime = DateUtils.convertToMillisNoSecond("${it.courseDate} ${it.courseTime}")
                                val courseEndTime = DateUtils.convertToMillisNoSecond("${it.courseDate} ${it.courseEndTime}")
                                val nowTime = System.currentTimeMillis()

                                when {
                                    //待上课
                                    courseStartTime > nowTime -> {
                                        // Start after now means waiting; now within start..end,
                                        // both ends inclusive, means in class; otherwise finished.
                                        // E.g. a lesson starting in an hour is WAIT_FOR_CLASS, and
                                        // one that ended an hour ago is FINISH.
                                        it.courseStudentStatus = "WAIT_FOR_CLASS"
                                    }

                                    //上课中
                                    nowTime in (courseStartTime)..courseEndTime -> {
                                        it.courseStudentStatus = "IN_CLASS"
                                    }

                                    //已下课
                                    else -> {
                                        it.courseStudentStatus = "FINISH"
                                    }
                                }
                            }

                            //只能转入未上课的课程
                            val listNew = dataList.filter {
                                it.courseStudentStatus == "WAIT_FOR_CLASS"
                            }
                            continuation.resume(listNew)
                        }

                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }


    //获取调班时间
    private suspend fun getClassCourseChangeTimeList(dataList: List<PreChangeClassListReqp>): List<ClassCourseChangeTimeResp>? {
        // Collects the productId of each new class that has a non-empty miniClassId; a null
        // productId is added as an empty string, and distinct() below sends each product once.
        val miniClassList = ArrayList<String>()

        dataList.forEach {
            if (it.newMiniClass != null) {
                if (!it.newMiniClass?.miniClassId.isNullOrEmpty()) {
                    miniClassList.add(it.newMiniClass?.productId ?: "")
                }
            }
        }

        val parmas = ClassCourseChangeTimeParmas(miniClassList.distinct())
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getClassCourseChangeTimeListAPI(
                    parmas
                ),
                object : BaseGfSubscriber<List<ClassCourseChangeTimeResp>>() {
                    override fun onNewSuccess(timeRespList: List<ClassCourseChangeTimeResp>?) {
                        if (timeRespList.isNullOrEmpty()) {
                            // Null and empty both resume with an empty list and failure does the
                            // same, so this never throws and getListPreChangeClass just finds no
                            // change times.
                            continuation.resume(emptyList())
                        } else {
                            continuation.resume(timeRespList)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<ClassCourseChangeTimeResp>?,
                        hasShowToast: Boolean
                    ) {
                        continuation.resume(emptyList())
                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }




    /**
     * Suspends until PreChangeClassListSubscriber resumes the continuation; the lambda has no
     * receiver, so the ViewModel itself is passed as the second argument.
     */
    private suspend fun getListPreChangeClassList(): List<PreChangeClassListReqp> =
        suspendCancellableCoroutine { continuation ->
            val observable =
                KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi()
                    .getListPreChangeClassAPI()
            // The subscriber also builds each class's lecture plan and display fields.
            val subscriber = KRetrofitXhmall.subscriberXhmall(observable, PreChangeClassListSubscriber(continuation, this))
            addRetrofitSubscriber(subscriber)
        }

    /**
     * Suspend wrapper for the student's lessons by contract product id; null becomes an empty list
     * and failure throws with "msg errCode", which both callers catch in their launch blocks.
     */
    private suspend fun getListStudentCourseByCpId2(contractProductId: String): List<MiniClassCourseInfo> =
        suspendCancellableCoroutine { continuation ->
            val observable =
                KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi()
                    .getListStudentCourseByCpIdAPI(contractProductId)
            val subscriber = KRetrofitXhmall.subscriberXhmall(
                observable, object : BaseXhmallSubscriber<List<MiniClassCourseInfo>>() {
                    override fun onNewSuccess(dataList: List<MiniClassCourseInfo>?) {
                        if (dataList.isNullOrEmpty()) {
                            continuation.resume(emptyList())
                        } else {
                            continuation.resume(dataList)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<MiniClassCourseInfo>?,
                        hasShowToast: Boolean
                    ) {
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }
                }
            )
            addRetrofitSubscriber(subscriber)
        }

    /**
     * Writes nextClassDate, nextClassTime and courseEndTime into the given MiniClassInfo objects
     * in place and returns the same list.
     */
    private suspend fun getClassList(classList: List<MiniClassInfo>): List<MiniClassInfo> {
        //只获取已开课的班级

        val startedClassList = classList.filter { it.status == "STARTED" }
        // Only STARTED classes are queried, but their ids are joined into one comma-separated
        // string and sent as a single contractProductId argument, e.g. ids A and B become "A,B".
        val contractProductIdList = startedClassList.map { it.contractProductId }
        //已开课的简单班级信息
        val contractProductIds = contractProductIdList.joinToString(",")
        Log.e("getClassList", "getClassList: $contractProductIds", )
        val listStudentCourseByCpIdAPI = getListStudentCourseByCpId2(contractProductIds)
        // Groups the returned lessons by contractProductId so each class below can find its own
        // lessons in one lookup.
        val courseMap = mutableMapOf<String, MutableList<MiniClassCourseInfo>?>()
        listStudentCourseByCpIdAPI.forEach {
            val courseId = it.contractProductId//课程id
            if (!courseMap.containsKey(courseId)) {
                courseMap[courseId] = mutableListOf<MiniClassCourseInfo>()
            }
            courseMap[courseId]?.add(it)
        }
        // Walks every class, not only the started ones; a class with no lessons in the map keeps
        // its fields unchanged.
        classList.forEach {
            val courseId = it.contractProductId
            courseMap[courseId]?.let { courses ->
                if (!courses.isNullOrEmpty()) {
                    //获取下一节课时间,courseNum最小，且未开始上课的课程。
                    val nextClass = courses
                        .filter { course -> course.courseStudentStatus == "WAIT_FOR_CLASS" }
                        .minByOrNull { course -> course.courseNum } ?: return@forEach
                    // return@forEach above skips a class with no waiting lesson; otherwise, e.g.
                    // waiting lessons with courseNum 5 and 3, lesson 3's date and times are
                    // copied.
                    it.nextClassDate = nextClass.courseDate
                    it.nextClassTime = nextClass.courseTime
                    it.courseEndTime = nextClass.courseEndTime
                }
            }
        }
        return classList
    }

    /**
     * Requests next-lesson times for STARTED contracts and copies date, time and end time onto
     * items with the same contractProductId; unmatched items keep their values.
     */
    private suspend fun getNextClassTimeNew(dataList: List<MiniClassInfo>): List<MiniClassInfo>? {
        val nextTimeParmas = NextTimeParmas()
        val contractProductList = mutableListOf<String>() // 合同id列表
        dataList.forEach {
            if (it.status == "STARTED") { // 已开课的合同id
                contractProductList.add(it.contractProductId)
            }
        }
        nextTimeParmas.contractProductIdList = contractProductList

        return suspendCancellableCoroutine { continuation ->
            val observable = KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
                .getNextClassTimeAPI(nextTimeParmas)
            val subscriber = KRetrofitGf.subscriberGf(
                observable, object : BaseGfSubscriber<List<NextTimeResp>>() {
                    override fun onNewSuccess(res: List<NextTimeResp>?) {
                        if (!res.isNullOrEmpty()) {
                            dataList.forEach { item ->
                                //合同商品相同拿课时信息对应
                                val ele =
                                    res.find { item.contractProductId == it.contractProductId }
                                if (ele != null) {
                                    item.nextClassDate = ele.courseDate
                                    item.nextClassTime = ele.courseTime
                                    item.courseEndTime = ele.courseEndTime
                                }
                            }
                        }
                        // Success and failure both resume with dataList, so this never throws and
                        // a failed request leaves the items as they were.
                        continuation.resume(dataList)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<NextTimeResp>?,
                        hasShowToast: Boolean
                    ) {
                        continuation.resume(dataList)
                    }
                }
            )
            addRetrofitSubscriber(subscriber)
        }
    }

    /**
     * 获取学生班级列表（挂起函数）
     */
    private suspend fun fetchStudentMiniClassList(): List<MiniClassInfo>? = suspendCancellableCoroutine { continuation ->
        val retrofit = KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi().getListStudentClass()
        // StudentMiniClassListSubscriber resumes the continuation; it also receives this
        // ViewModel.
        val retrofitSubscriber = KRetrofitXhmall.subscriberXhmall(
            retrofit,
            StudentMiniClassListSubscriber(continuation, this)
        )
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
        // Turn-in lessons are looked up by the target class id, while fetchTurnOutClassCourseList
        // uses the student's contract product id; buildChapterItemList pairs the two results.
        val retrofitSubscriber = KRetrofitXhmall.subscriberXhmall(
            retrofit,
            TurnInClassCourseListSubscriber(continuation)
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
            TurnOutClassCourseListSubscriber(continuation)
        )
        addRetrofitSubscriber(retrofitSubscriber)
    }

    /**
     * Maps weekday names to 1..7 so phases sort Monday to Sunday; any other name gets 8 and sorts
     * after all of them.
     */
    private fun parseWeekDayIndex(phaseName: String): Int {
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

    /**
     * Builds one row per lesson number, pairing a lesson in the target class (turn-in) with the
     * student's lesson it would replace (turn-out), then marks which rows may switch. If either
     * list is null or empty, the result is an empty list.
     */
    fun buildChapterItemList(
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
        
        // The longer list drives row creation and a tie goes to turn-in. E.g. turn-in lessons
        // 1,2,3 and turn-out lessons 1,2 give rows 1,2,3; row 3 holds only turn-in data.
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
                    // Turn-out lessons are keyed by originalCourseNum when it is positive, else by
                    // courseNum, and compared with the turn-in courseNum; e.g. courseNum 4 with
                    // originalCourseNum 2 pairs with turn-in lesson 2.
                    if (it.originalCourseNum > 0) {
                        it.originalCourseNum == turnInItem.courseNum
                    } else {
                        it.courseNum == turnInItem.courseNum
                    }
                }
                // With no matching turn-out lesson, these fall back to empty strings and 0,
                // which leaves the row unable to switch.
                chapterItem.turnOutCourseDate = turnOutItem?.courseDate ?: ""
                chapterItem.isChange = turnOutItem?.isChange ?: 0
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
                
                // Adds turn-out lessons that matched no row, keyed by the same
                // originalCourseNum-or-courseNum rule so none is added twice; these rows have no
                // newCourseId.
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
                    // Same key rule as the other branch, so a lesson gets the same row number
                    // whichever list drives.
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
                // A turn-in lesson with no courseNum equal to the row number leaves all turn-in
                // fields empty.
                chapterItem.turnInCourseDate = turnInItem?.courseDate ?: ""
                chapterItem.newCourseId = turnInItem?.miniClassCourseId ?: ""
                chapterItem.turnInCourseStatus = turnInItem?.courseStatus ?: ""
                chapterItem.turnInCourseTime = turnInItem?.courseTime ?: ""
                
                resultList.add(chapterItem)
            }
            
            // 遍历转入列表，检查是否所有转入数据都已添加
            turnInList.forEach { turnInItem ->
                if (resultList.none { it.courseNum == turnInItem.courseNum }) {
                    // Adds turn-in lessons not yet covered by any row, leaving the turn-out fields
                    // at their defaults.
                    val chapterItem = IChapterItem()
                    chapterItem.courseNum = turnInItem.courseNum
                    chapterItem.turnInCourseDate = turnInItem.courseDate
                    chapterItem.turnInCourseTime = turnInItem.courseTime
                    chapterItem.newCourseId = turnInItem.miniClassCourseId
                    chapterItem.turnInCourseStatus = turnInItem.courseStatus
                    
                    resultList.add(chapterItem)
                }
            }
        }
        // Rows appended by the second pass land at the end, so sorting puts every row back into
        // lesson order.
        resultList.sortBy { it.courseNum }
        // 判断是否可调课
        resultList.forEach { chapterItem ->
            var canTurnCourse = false
            // Both lesson ids must be present, so a row built from only one side is never
            // switchable.
            if(!chapterItem.oldCourseId.isNullOrEmpty() && !chapterItem.newCourseId.isNullOrEmpty()) {
                // 判断新课程是否已开始（如果已开始则不能调课）
                var newCourseIsStarted = false
                // The flag becomes true only when the turn-in status is NEW and its start (date
                // plus time, to the minute) is still after the current time; any other status
                // leaves it false.
                if (chapterItem.turnInCourseStatus == "NEW") {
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

            // E.g. a NEW turn-in lesson starting in two hours paired with a WAIT_FOR_CLASS
            // turn-out lesson gives true; if the turn-in lesson has already begun, the result is
            // false.
            chapterItem.isCanTurnCourse = canTurnCourse

        }
        return resultList
    }

    /**
     * 按 "HH:mm" 格式解析时间字符串
     * @param timeStr 时间字符串，格式为 "HH:mm"
     * @return 解析得到的 Date 对象，解析结果为空时返回当前时间
     */
    private fun parseTimeOfDay(timeStr: String): Date {
        // Only hour and minute are parsed, so the returned Dates share one calendar day and
        // compare purely as times of day, which is how the filter builders order slots.
        val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
        return timeFormatter.parse(timeStr) ?: Date()
    }

    // 查询应用配置，失败或无数据时返回空列表
    private suspend fun queryAppConfig(): List<ChangePreAppConfigInfo> {
        val parmas = ChangePreAppConfigParmas(1, "0")
        return suspendCancellableCoroutine { continuation ->
            val baseDisposable = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.queryAppConfigAPI(parmas),
                object : BaseGfSubscriber<ChangePreAppConfigTReq>() {
                    override fun onNewSuccess(res: ChangePreAppConfigTReq?) {
                        if (res == null || res.configs.isNullOrEmpty()) {
                            continuation.resume(emptyList())
                        } else {
                            res.configs.forEach {
                                // Each config's json text is parsed into configBean, whose
                                // minNumber, maxNumber, displayType and tags drive the hot tag in
                                // getListPreChangeClass.
                                it.configBean = Gson().fromJson(it.json, ConfigBean::class.java)
                            }
                            continuation.resume(res.configs)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: ChangePreAppConfigTReq?,
                        hasShowToast: Boolean
                    ) {
                        // Failure gives an empty list, so no config matches and no hot tag is
                        // changed.
                        continuation.resume(emptyList())
                    }
                }
            )
            addRetrofitSubscriber(baseDisposable)
        }
    }

    private fun compareStartDate(
        dateFormat: SimpleDateFormat,
        item1: MiniClassInfo,
        item2: MiniClassInfo
    ): Int {
        return try {
            val startDate1 = dateFormat.parse(item1.startDate)
            val startDate2 = dateFormat.parse(item2.startDate)
            // Compares item2 with item1, so sorting is by start date descending and the later
            // start comes first; a parse error returns 0 and treats the pair as equal.
            startDate2.compareTo(startDate1)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Adds fractional hours to an "HH:mm" time, cutting to whole minutes: "18:00" plus 1.5 gives
     * "19:30", and plus 0.01 adds 0 minutes. Only hour and minute are kept, so "23:30" plus 1.0
     * wraps to "00:30". Any exception returns "0".
     */
    fun addHoursToTime(timeStr: String, hoursToAdd: Float): String {
        return try {
            // 解析时间字符串（如 "18:00"）
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(timeStr)

            // 添加小时数（按分钟）
            calendar.add(Calendar.MINUTE, (hoursToAdd * 60).toInt())
            format.format(calendar.time)
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Posts only the first campus record; empty data and failure both post null with an empty
     * message, so the two cases arrive in the same form.
     */
    fun getCampusInfoBatch2(parmas: CampusInfoBatchParmas) {
        val disposable = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCampusInfoBatchAPI(
                parmas
            ), object : BaseGfSubscriber<List<CampusInfoBatchResp>>() {
                override fun onNewSuccess(res: List<CampusInfoBatchResp>?) {
                    if (!res.isNullOrEmpty()) {
                        classAddressInfoLiveData.value = Pair(res[0], "")
                    } else {
                        classAddressInfoLiveData.value = Pair(null, "")
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<CampusInfoBatchResp>?,
                    hasShowToast: Boolean
                ) {
                    classAddressInfoLiveData.value = Pair(null, "")
                }
            })
        addRetrofitSubscriber(disposable)
    }

    /**
     * Null or empty posts null with the no-class message; a thrown failure posts null with the
     * exception text, which holds the server message and error code.
     */
    fun getCanSelectTurnInClassList(miniClassId: String) {
        scope.launch {
            try {
                val mList = getCanSelectTurnInClass(miniClassId)
                if (mList.isNullOrEmpty()) {
                    canTurnInClassListLiveData.value = Pair(null, "暂无班级调入")
                } else {
                    canTurnInClassListLiveData.value = Pair(mList, "")
                }
            } catch (e: Exception) {
                canTurnInClassListLiveData.value = Pair(null, e.message ?: "")
            }
        }
    }

    /**
     * For an empty result, getCanTurnInCourse has already posted once, so this is the second value
     * observers see.
     */
    fun getCanTurnInCourseList(miniClassCourseId: String) {
        scope.launch {
            try {
                val mList = getCanTurnInCourse(miniClassCourseId)
                if (mList.isNullOrEmpty()) {
                    canTurnInCourseListLiveData.value = Pair(null, "暂无课程可调入")
                } else {
                    canTurnInCourseListLiveData.value = Pair(mList, "")
                }
            } catch (e: Exception) {
                canTurnInCourseListLiveData.value = Pair(null, e.message ?: "")
            }
        }
    }

    /**
     * Posts the response as it arrives, possibly null; failure posts null with the server message.
     */
    fun getChangMsgList(parmas: MessageReq) {
        val disposable =
            KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getMessageListAPI(
                parmas
            ), object : BaseGfSubscriber<MessageResp>() {
                override fun onNewSuccess(res: MessageResp?) {
                    msgListLiveData.value = Pair(res, "")
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: MessageResp?,
                    hasShowToast: Boolean
                ) {
                    msgListLiveData.value = Pair(null, msg)
                }
            })
        addRetrofitSubscriber(disposable)
    }

    /**
     * Loads the student's classes, fills next-lesson fields and teacher photos on the same
     * objects, then posts them. Null, empty and any exception all post an empty list with an empty
     * message.
     */
    fun getClassList() {
        scope.launch {
            try {
                val dataList = fetchStudentMiniClassList()
                if (dataList.isNullOrEmpty()) {
                    miniClassListLiveData.value = Pair(listOf(), "")
                    return@launch
                }
                // dataList holds the next-lesson fields after this call because getClassList(list)
                // writes into its items.
                getClassList(dataList)
                val params = TeacherPhotosParmas()
                val teacherIdList =
                    dataList.filter { !it.teacherId.isNullOrEmpty() }.map { it.teacherId }
                // Teacher ids are deduplicated before the photo request; an item whose teacher has
                // no photo record gets an empty promoPhoto.
                params.bossUserIdList = teacherIdList.distinct()
                val teacherPhotosResp = fetchTeacherPhotos(params)
                dataList.forEach {
                    val value = teacherPhotosResp?.find { item ->
                        it.teacherId == item.bossUserId
                    }
                    it.promoPhoto = value?.promoPhoto ?: ""
                }
                miniClassListLiveData.value = Pair(dataList, "")
            } catch (e: Exception) {
                miniClassListLiveData.value = Pair(listOf(), "")
            }
        }
    }

    /**
     * Posts the list as returned; failure posts null with the message and error code joined by a
     * space, e.g. code 500 appends " 500".
     */
    fun getClassCourseChangeRemaining(contractProductIdList: List<String>) {
        val request = ClassCourseChangeRemainingReq(contractProductIdList)
        val subscriber = KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
            .getClassCourseChangeRemainingAPI(request), object : BaseGfSubscriber<List<ClassCourseChangeRemainingResp>>() {
            override fun onNewSuccess(res: List<ClassCourseChangeRemainingResp>?) {
                changeRemainingNumberListLiveData.value = Pair(res, "")
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<ClassCourseChangeRemainingResp>?, hasShowToast: Boolean) {
                changeRemainingNumberListLiveData.value = Pair(null, "$msg $errCode")
            }
        })
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Builds filter options from turn-in classes: time slots grouped by phaseName, plus teacher
     * names. Null or empty input returns null.
     */
    fun getFilterData(dataList: List<MiniClassInfo>?): TurnInClassFilterInfo? {
        if (dataList.isNullOrEmpty()) {
            return null
        }
        val phaseInfoList = mutableListOf<PhaseInfo>()
        val teacherInfoList = mutableSetOf<TeacherInfo>()
        val timeMap = mutableMapOf<String, LinkedHashSet<ClassBeginEndTimes>>()
        dataList.forEach {
            // Slot end is classTime plus everyCourseClassNum hours, and the key joins phase, start
            // and end with dashes, e.g. 星期一-18:00-20:00.
            val endDate = addHoursToTime(it.classTime, it.everyCourseClassNum)
            val timeSlot = "${it.phaseName}-${it.classTime}-${endDate}"
            val timeInfo = ClassBeginEndTimes(timeSlot, it.classTime, endDate, phaseName = it.phaseName)
            // getOrPut keeps one slot set per phase, in first-seen order.
            timeMap.getOrPut(it.phaseName) { linkedSetOf() }.add(timeInfo)
            val teacherName = it.teacherName
            if (!teacherName.isNullOrBlank()) {
                // The name fills both name fields of TeacherInfo, and the set drops repeats by
                // TeacherInfo equality; blank names are skipped.
                teacherInfoList.add(TeacherInfo(teacherName, teacherName, false))
            }
        }
        timeMap.forEach { (first, second) ->
            phaseInfoList.add(PhaseInfo(first, first, timeList = second.toMutableList()))
        }
        // Phases go Monday to Sunday with unknown names last; within each phase, slots are sorted
        // by start time, then by end time.
        val sortedPhaseInfoList = phaseInfoList.sortedBy { parseWeekDayIndex(it.phaseName) }.map {
            it.copy(timeList = it.timeList.sortedWith(
                compareBy(
                    { parseTimeOfDay(it.courseStartTime) },
                    { parseTimeOfDay(it.courseEndTime) }
                )).toMutableList())
        }
        // Only the first phase in that order starts selected.
        sortedPhaseInfoList.forEachIndexed { index, phaseInfo ->
            phaseInfo.checkedPhase = index == 0
        }
        return TurnInClassFilterInfo(sortedPhaseInfoList.toMutableList(), teacherInfoList.toMutableList())
    }

    /**
     * Works like getFilterData but for lessons: slot times come straight from courseTime and
     * courseEndTime, with no addHoursToTime step.
     */
    fun getFilterDataCourse(dataList: List<MiniClassCourseInfo>?): TurnInClassFilterInfo? {
        if (dataList.isNullOrEmpty()) {
            return null
        }
        val phaseInfoList = mutableListOf<PhaseInfo>()
        val teacherInfoList = mutableSetOf<TeacherInfo>()
        val timeMap = mutableMapOf<String, LinkedHashSet<ClassBeginEndTimes>>()
        dataList.forEach {
            val timeSlot = "${it.phaseName}-${it.courseTime}-${it.courseEndTime}"
            val timeInfo = ClassBeginEndTimes(timeSlot, it.courseTime, it.courseEndTime, phaseName = it.phaseName)
            timeMap.getOrPut(it.phaseName) { linkedSetOf() }.add(timeInfo)
            val teacherName = it.teacherName
            if (!teacherName.isNullOrBlank()) {
                teacherInfoList.add(TeacherInfo(teacherName, teacherName, false))
            }
        }
        timeMap.forEach { (t, u) ->
            phaseInfoList.add(PhaseInfo(t, t, timeList = u.toMutableList()))
        }
        val sortedPhaseInfoList = phaseInfoList.sortedBy { parseWeekDayIndex(it.phaseName) }.map {
            it.copy(timeList = it.timeList.sortedWith(
                compareBy(
                    { parseTimeOfDay(it.courseStartTime) },
                    { parseTimeOfDay(it.courseEndTime) }
                )).toMutableList())
        }
        sortedPhaseInfoList.forEachIndexed { index, phaseInfo ->
            phaseInfo.checkedPhase = index == 0
        }
        return TurnInClassFilterInfo(sortedPhaseInfoList.toMutableList(), teacherInfoList.toMutableList())
    }

    // Loads the pre-change class list and fills in change start times, hot tags and teacher photos
    fun getListPreChangeClass() {
        scope.launch {
            try {
                // An empty list is posted as is; otherwise three enrichment steps run in order on
                // the same objects, and the list is posted once at the end.
                val data = getListPreChangeClassList()
                if (data.isNullOrEmpty()) {
                    preChangeClassListLiveData.value = Pair(data, "")
                } else {
                    val reqp = data
                    // Change start times are matched by newMiniClass.productId; a class with no
                    // match keeps its changeClassStartTime, which isfinish later reads.
                    getClassCourseChangeTimeList(reqp)?.let { ctrsp ->
                        reqp.forEach { pcls ->
                            val cls = ctrsp.firstOrNull {
                                pcls.newMiniClass?.productId == it.productId
                            }
                            cls?.let { cct -> pcls.newMiniClass?.changeClassStartTime = cct.changeClassStartTime }
                        }
                    }

                    // queryAppConfig returns a list, never null, so this block always runs; with
                    // an empty list no config matches.
                    queryAppConfig()?.let { cast ->
                        reqp.forEach { pcls ->
                            val lastPeople = (pcls.newMiniClass?.totalPeoples?: 0) - (pcls.newMiniClass?.inClassPeoples?: 0)
                            val config = cast.firstOrNull {
                                // Takes the first config whose range holds the free seats, lower
                                // bound excluded and upper included: with minNumber 0 and
                                // maxNumber 5, 4 matches but 0 does not.
                                lastPeople > it.configBean.minNumber && lastPeople <= it.configBean.maxNumber}
                            config?.let { cfg ->
                                when(cfg.configBean.displayType) {
                                    "0" -> pcls.newMiniClass?.hotTag = "剩余名额: $lastPeople"
                                    "1" -> pcls.newMiniClass?.hotTag = ""
                                    else -> {
                                        // displayType "0" shows the seat count, "1" clears the
                                        // tag, and any other value uses the first configured tag;
                                        // with no tags the hot tag is left as it was.
                                        if(!cfg.configBean.tags.isNullOrEmpty()) {
                                            pcls.newMiniClass?.hotTag = cfg.configBean.tags?.get(0) ?: ""
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val params = TeacherPhotosParmas()
                    val list = ArrayList<String>()
                    reqp.forEach {
                        // Collects teacher ids from both the old and new classes so one
                        // deduplicated photo request covers them.
                        it.oldMiniClass?.let { om -> if(!om.teacherId.isNullOrEmpty()) list.add(om.teacherId!!) }
                        it.newMiniClass?.let { nm -> if(!nm.teacherId.isNullOrEmpty()) list.add(nm.teacherId!!) }
                    }
                    params.bossUserIdList = list.distinct()
                    // A class whose teacher has no photo record gets an empty promoPhoto.
                    val ctrsp = fetchTeacherPhotos(params)
                    reqp.forEach {
                        it.oldMiniClass?.let { om ->
                            om.promoPhoto = ctrsp?.firstOrNull {
                                p -> om.teacherId == p.bossUserId
                            }?.promoPhoto?: ""
                        }
                        it.newMiniClass?.let { nm ->
                            nm.promoPhoto = ctrsp?.firstOrNull {
                                p -> nm.teacherId == p.bossUserId
                            }?.promoPhoto?: ""
                        }
                    }
                }
                preChangeClassListLiveData.value = Pair(data, "")
            } catch (e: Exception) {
                // Any step that throws, the list request included, posts null with the exception
                // message.
                preChangeClassListLiveData.value = Pair(null, e.message?: "")
            }
        }
    }

    /**
     * 根据合约产品获取学生课程列表
     * @param contractProductId
     */
    fun getListStudentCourseByCpId(contractProductId: String) {
        // The try expression's value is posted once: the enriched list, the empty list, or null
        // with the error message.
        scope.launch {
            // 1. 获取课程列表
            miniClassCourseListLiveData.value = try {
                val temListMiniClassCourseInfo = getListStudentCourseByCpId2(contractProductId)
                if (temListMiniClassCourseInfo.isNullOrEmpty()) {
                    Pair(temListMiniClassCourseInfo, "")
                } else {
                    // 查询教室位置信息
                    val classroomIds = temListMiniClassCourseInfo.mapNotNull { it.classroomId }
                        .filter { it.isNotBlank() }.distinct()
                    // Blank classroom ids are dropped and repeats removed before the campus
                    // request; campus failure returns null, so lessons are posted without location
                    // fields.
                    val campusResp =
                        getCampusInfoBatch(CampusInfoBatchParmas(classroomIds))
                    if (!campusResp.isNullOrEmpty()) {
                        // 将获取到的信息填充到 MiniClassCourseInfo 中
                        temListMiniClassCourseInfo.forEach { miniClassCourseInfo ->
                            val matchedCampus =
                                campusResp.find { it.classroomId == miniClassCourseInfo.classroomId }
                            // Only matched lessons get lat, lng, addressDetail and guideMap;
                            // others keep their values.
                            if (matchedCampus != null) {
                                miniClassCourseInfo.lat = matchedCampus.lat
                                miniClassCourseInfo.lng = matchedCampus.lng
                                miniClassCourseInfo.addressDetail = matchedCampus.addressDetail
                                miniClassCourseInfo.guideMap = matchedCampus.guideMap
                            }
                        }
                    }
                    // 获取老师信息
                    val bossUserIdList =
                        temListMiniClassCourseInfo.mapNotNull { it.teacherId }.filter { it.isNotEmpty() }.distinct()
                    val teacherPhotosParmas = TeacherPhotosParmas()
                    teacherPhotosParmas.bossUserIdList = bossUserIdList
                    // Photos are matched by teacherId; a lesson with no match gets an empty
                    // promoPhoto.
                    val teacherPhotosResps = fetchTeacherPhotos(teacherPhotosParmas)
                    // 遍历temListMiniClassCourseInfo给promoPhoto赋值
                    temListMiniClassCourseInfo.forEach { miniClassCourseInfo ->
                        val temGTheacher =
                            teacherPhotosResps?.find { it.bossUserId == miniClassCourseInfo.teacherId }
                        miniClassCourseInfo.promoPhoto = temGTheacher?.promoPhoto ?: ""
                    }
                    Pair(temListMiniClassCourseInfo, "")
                }
            } catch (e: Exception) {
                Pair(null, e.message ?: "")
            }
        }
    }
    /**
     * Keeps only categories equal to MessageType.CHANGE.code. Null or empty data posts an empty
     * list, while failure posts null with the message, so observers can tell the two apart.
     */
    fun getMessageCategoryList() {
        val subscriber =
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
                    .getMessageCategoryListAPI(EmptyReq()),
                object : BaseGfSubscriber<List<MessageCategoryResp>>() {
                override fun onNewSuccess(dataList: List<MessageCategoryResp>?) {
                    if (dataList == null || dataList.isEmpty()) {
                        messageCategoryListLiveData.value = Pair(emptyList(), "")
                    } else {
                        val newList = dataList.filter { item -> item.category == MessageType.CHANGE.code }
                        messageCategoryListLiveData.value = Pair(newList, "")
                    }
                }

                override fun onNewFailed(errCode: Int, msg: String, data: List<MessageCategoryResp>?, hasShowToast: Boolean) {
                    messageCategoryListLiveData.value = Pair(null, msg)
                }
            })
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Returns only the failed results and sets each one's messageShort from its messageCode;
     * unknown codes get the generic system-error text. Items are changed in place, so the caller's
     * list sees the new messageShort too.
     */
    fun getPreChangeFailedClassList(resultList: List<BatchChangeClassResp>): List<BatchChangeClassResp>? {
        val failReplyBeans = resultList.filter { !it.success }
        failReplyBeans.forEach { item ->
            when (item.messageCode) {
                "600001" -> item.messageShort = "转班次数不足"
                "5020002" -> item.messageShort = "系统异常"
                "5020003" -> item.messageShort = "目标班未开放转班"
                "5020001" -> item.messageShort = "转班次数不足"
                "600002" -> item.messageShort = "目标班待上课时不足"
                "600003" -> item.messageShort = "课节单价不同不可转班"
                "600005" -> item.messageShort = "账户余额不足"
                "600006" -> item.messageShort = "存在已上课未扣费课节"
                "600007" -> item.messageShort = "存在未扣费课节"
                "600008", "600009", "600010" -> item.messageShort = "老师已发起转班申请"
                "900001" -> item.messageShort = "不满足转班规则"
                "900002" -> item.messageShort = "班级人数已满"
                "990099" -> item.messageShort = "boss未知的错误"
                "10000" -> item.messageShort = "学生不在调出小班，不允许转班"
                else -> item.messageShort = "系统异常"
            }
        }
        return failReplyBeans
    }

    /**
     * Sorts classes by start date, latest first, through sortOfflineCourses; null or empty posts
     * an empty list, and failure posts null with the message.
     */
    fun getStudentMiniClassList2() {
        val normalSubscriber =
            object : BaseGfSubscriber<List<MiniClassInfo>>() {
                override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
                    if (dataList.isNullOrEmpty()) {
                        miniClassListLiveData.value = Pair(emptyList(), "")
                    } else {
                        val miniClassList = sortOfflineCourses(dataList)
                        miniClassListLiveData.value = Pair(miniClassList,"")
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<MiniClassInfo>?,
                    hasShowToast: Boolean
                ) {
                    miniClassListLiveData.value = Pair(null, msg)
                }
            }

        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi().getStudentMiniClassListAPI(
                EmptyReq()
            ), normalSubscriber
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Posts the bean as returned; failure posts null with the server message.
     */
    fun getTeacherInfo(userId: String) {
        val normalSubscriber = object : BaseGfSubscriber<TeacherInfoBean>() {
            override fun onNewSuccess(res: TeacherInfoBean?) {
                teacherInfoLiveData.value = Pair(res, "")
            }

            override fun onNewFailed(errCode: Int, msg: String, data: TeacherInfoBean?, hasShowToast: Boolean) {
                teacherInfoLiveData.value = Pair(null, msg)
            }
        }
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi().getTeacherInfoAPI(
                userId
            ), normalSubscriber
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Fetches turn-in and then turn-out lessons one after the other; if either throws, null is
     * posted with the error text, otherwise the merged rows.
     */
    fun getTurnInAndOutClassCourseList(contractProductId : String, classId : String) {
        scope.launch {
            try {
                val turnInList = fetchTurnInClassCourseList(classId)
                val turnOutList = fetchTurnOutClassCourseList(contractProductId)
                chapterItemListLiveData.value = Pair(buildChapterItemList(turnInList, turnOutList), "")
            } catch (e : Exception) {
                chapterItemListLiveData.value = Pair(null, e.message ?: "")
            }
        }
    }

    /**
     * The type "oldMiniClass" checks the old class and any other string checks the new one; the
     * result is true only when that class exists and has a non-empty miniClassId.
     */
    fun hasMiniClass(itemData: PreChangeClassListReqp, type: String): Boolean {
        val miniClass : MiniClassInfo?
        if (type == "oldMiniClass"){
            miniClass = itemData.oldMiniClass
        } else {
            miniClass = itemData.newMiniClass
        }

        if (miniClass == null) {
            return false
        }
        if (miniClass.miniClassId.isNullOrEmpty()) {
            return false
        }

        return true
    }

    //确定剩余名额
    fun hasRemainPeoples(itemData: PreChangeClassListReqp): Boolean {
        val miniClass = itemData.newMiniClass
        if (miniClass == null) {
            return false
        }
        if (miniClass.miniClassId.isNullOrEmpty()) {
            return false
        }
        // At least one free seat is required; zero or negative remainPeoples returns false.
        if (miniClass.remainPeoples <= 0) {
            return false
        }else{
            return true
        }
    }

    //是否可以选择转班或转出或转入
    fun isCanSelectItem(itemData: PreChangeClassListReqp): Boolean {
        // All four checks must pass; && stops at the first false, so the time and seat checks run
        // only when both classes are present.
        return hasMiniClass(itemData, "oldMiniClass") && hasMiniClass(itemData, "newMiniClass") && isfinish(itemData) && hasRemainPeoples(itemData)
    }

    //新班级的转班开始时间是否已到
    fun isfinish(itemData: PreChangeClassListReqp): Boolean {

        val miniClass = itemData.newMiniClass
        if (miniClass == null) {
            return false
        }
        if (miniClass.miniClassId.isNullOrEmpty()) {
            return false
        }
        if (miniClass.changeClassStartTime.isNullOrEmpty()) {
            return false
        }
        // The change window counts as open once changeClassStartTime is at or before now, e.g. a
        // start one minute ago returns true and one an hour ahead returns false.
        val number = DateUtils.convertToMillis(miniClass.changeClassStartTime)
        val millis = System.currentTimeMillis()
        if (number <= millis) {
            return true
        } else {
            return false
        }
    }

    fun requestBatchChangeClass(parmas: BatchChangeClassReq) {
        val normalSubscriber =
            object : BaseGfSubscriber<List<BatchChangeClassResp>>() {
                override fun onNewSuccess(list: List<BatchChangeClassResp>?) {
                    batchChangeClassResultLiveData.value = Pair(list,"")
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<BatchChangeClassResp>?,
                    hasShowToast: Boolean
                ) {
                    // Failure posts null with the server message, so observers must handle a null
                    // list.
                    batchChangeClassResultLiveData.value = Pair(null, msg)

                }
            }
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi().requestBatchChangeClassAPI(
                parmas
            ), normalSubscriber
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 取消转班或者转出的
     * */
    fun requestCancelPreChangeClass(id: Int) {
        val xhmallBaseSubscriber = object : BaseXhmallSubscriber<Boolean>() {
            override fun onNewSuccess(data: Boolean?) {
                //取消成功
                cancelPreChangeClassLiveData.value = Pair(true, "")
            }

            override fun onNewFailed(
                errCode: Int,
                msg: String,
                data: Boolean?,
                hasShowToast: Boolean
            ) {
                // Failure posts false with an empty message; success posts true whatever Boolean
                // the server returned.
                cancelPreChangeClassLiveData.value = Pair(first = false, "")
            }

        }
        val subscriber = KRetrofitXhmall.subscriberXhmall(
            KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi().requestCancelPreChangeClassAPI(
                id
            ), xhmallBaseSubscriber
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * This returns the same instance as changeAppConfigLiveData, so both names observe one stream.
     * Its JVM name differs from the getter of the updateReadMsgLiveData property, which has the same signature.
     */
    @JvmName("getChangeAppConfigAsUpdateReadMsgLiveData")
    fun getUpdateReadMsgLiveData(): MutableLiveData<Pair<Boolean, String>> {
        return changeAppConfigLiveData
    }

    /**
     * 上下课
     */
    fun requestChangeClass(parmas: ChangeClassReq) {
        // Success posts true regardless of the response body; failure posts null, not false,
        // together with the server message.
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .requestChangeClassAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    changeClassResultLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    changeClassResultLiveData.value = Pair(null, msg)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 转课
     */
    fun requestChangeCourse(parmas: ChangeCourseReq) {
        // Same result shape as requestChangeClass, but posted to changeCourseResultLiveData.
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .requestChangeCourseAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    changeCourseResultLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    changeCourseResultLiveData.value = Pair(null, msg)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 请求检测是否已有预约转课信息
     * @param classId  班级id
     */
    fun requestHasPreChange(classId: String) {
        // The second part of the Pair is the queried class id, not a message, so observers can
        // tell which class the answer is for. Success may post a null flag; failure posts false.
        val subscriber = KRetrofitXhmall.subscriberXhmall(
            KRetrofitXhmall.getInstance()
                .xhmallHttpsService.getXhmallApi()
                .requestHasPreChangeAPI(classId),
            object : BaseXhmallSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    hasPreChangeClassLiveData.value = Pair(data, classId)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    hasPreChangeClassLiveData.value = Pair(false, classId)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Both outcomes post an empty message; success is true whatever the body holds.
     */
    fun requestSavePreChangeClass(parmas: SavePreChangeClassReq) {
        val subscriber = KRetrofitXhmall.subscriberXhmall(
            KRetrofitXhmall.getInstance()
                .xhmallHttpsService.getXhmallApi()
                .requestSavePreChangeClassAPI(parmas),
            object : BaseXhmallSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    savePreChangeClassLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    savePreChangeClassLiveData.value = Pair(false, "")
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 将小班按照start date由近及远排序
     * @param dataList List<MiniClassInfo>
     * @return List<MiniClassInfo>
     */
    fun sortOfflineCourses(dataList: List<MiniClassInfo>): List<MiniClassInfo> {
        // Orders by compareStartDate, latest start first; start dates that fail to parse compare
        // as equal, and sortedWith is stable, so those items keep their relative order.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dataList.sortedWith(Comparator { info1, info2 -> compareStartDate(dateFormat, info1, info2) })
    }

    /**
     * updateRead
     * @param parmas UpdateReadMsgReq
     */
    fun updateRead(parmas: UpdateReadMsgReq) {
        // Success posts true and failure posts false with the server message.
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .updateReadAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    updateReadMsgLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    updateReadMsgLiveData.value = Pair(false, msg)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }
}
