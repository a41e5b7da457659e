package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.CampusInfoBatchResp
import com.synolor.common.network.bean.gf.CanTurnInClassReq
import com.synolor.common.network.bean.gf.CanTurnInCourseReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeParmas
import com.synolor.common.network.bean.gf.ClassCourseChangeTimeResp
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.gf.TeacherInfoBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// LiveData holders used by the change-course screens and the suspend helpers that call the change-course APIs.
class CourseViewModel : BaseViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines in this scope.
     * Dispatchers.Main allows LiveData values to be set directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>, String>>()

    private val miniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()

    private val canTurnInCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>>()

    private val canTurnInClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>, String>>()

    private val changeRemainingNumberListLiveData = MutableLiveData<Pair<List<ClassCourseChangeRemainingResp>, String>>()

    private val canChangeLiveData = MutableLiveData<Pair<Boolean, String>>()

    private val changeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    private val batchChangeClassLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>, String>>()

    private val chapterItemListLiveData = MutableLiveData<Pair<List<IChapterItem>, String>>()

    private val cancelResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    private val cancelChangeCourseLiveData = MutableLiveData<Pair<Boolean, String>>()

    //取消预调班
    private val cancelPreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()

    //预调班列表
    private val preChangeClassListLiveData =
        MutableLiveData<Pair<List<PreChangeClassListReqp>, String>>()

    //消息分类列表
    private val messageCategoryListLiveData =
        MutableLiveData<Pair<List<MessageCategoryResp>, String>>()

    private val changeAppConfigLiveData = MutableLiveData<Pair<Boolean, String>>()
    //消息中心，消息列表
    private val msgListLiveData = MutableLiveData<Pair<MessageResp, String>>()
    //教务老师信息
    private val teacherInfoLiveData = MutableLiveData<Pair<TeacherInfoBean, String>>()
    //校区信息
    private val campusInfoLiveData = MutableLiveData<Pair<CampusInfoBatchResp,String>>()

    private suspend fun getCampusInfoBatch(parmas: CampusInfoBatchParmas): List<CampusInfoBatchResp>? {
        // Each helper suspends until the subscriber's success or failure callback resumes the
        // continuation exactly once.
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
                        // Failure is reported as null, just like a null success body, so callers
                        // cannot tell the two apart.
                        continuation.resume(null)
                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }

    //查询可转入班级列表
    private suspend fun getCanSelectTurnInClass(miniClassId: String): List<MiniClassInfo>? {
        val req = CanTurnInClassReq(miniClassId)
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCanTurnInClassListAPI(
                    req
                ),
                object : BaseGfSubscriber<List<MiniClassInfo>>() {
                    override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
                        if (dataList.isNullOrEmpty()) {
                            // On success this function never yields null: a null or empty response
                            // becomes an empty list, and failure throws.
                            continuation.resume(emptyList())
                        } else {
                            dataList.forEach {
                                // A null name is stored as an empty string so miniClassName is
                                // never null.
                                it.miniClassName = it.name.orEmpty()
                                it.totalCount = it.courseCount
                                // Remaining seats are capacity minus current members, for example
                                // totalPeople 30 and inClassPeople 28 give 2.
                                it.remainPeoples = it.totalPeople - it.inClassPeople
                                it.classEndTime = addHoursToTime(it.classTime, it.everyCourseClassNum)

                                //讲次状态
                                if (DateUtils.isDateBefore(it.startDate)) {
                                    it.status = Constants.ClassStatus_PENDDING_START
                                } else if (DateUtils.isDateAfterAndEquals(it.startDate) && DateUtils.isDateBeforeAndEquals(
                                        it.endDate
                                    )
                                ) {
                                    it.status = Constants.ClassStatus_STARTED
                                } else {
                                    it.status = Constants.ClassStatus_CONPELETE
                                }

                                // This check runs after the date-based status, so a class whose
                                // progress has reached courseCount is marked complete even while
                                // today is still inside its date range.
                                if (it.curCourseProgress == it.courseCount) {
                                    it.status = Constants.ClassStatus_CONPELETE
                                }
                            }

                            // Only pending and started classes are returned. Classes marked
                            // complete, including those completed by progress above, are dropped.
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
                        // Failure is raised as an exception carrying the message and code, so the
                        // caller's suspend call throws. getCampusInfoBatch yields null on failure
                        // and getClassCourseChangeTimeList yields an empty list.
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }

    //查询可转入的课程列表
    private suspend fun getCanTurnInCourse(miniClassCourseId: String): List<MiniClassCourseInfo>? {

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
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }

                    override fun onNewSuccess(dataList: List<MiniClassCourseInfo>?) {

                        if(dataList.isNullOrEmpty()){
                            canTurnInCourseListLiveData.value = Pair(null,"暂无课程课调入")
                        }else{
                            dataList.forEach {
                                // Start and end are built by joining courseDate with courseTime or
                                // courseEndTime by a space, so both share the same day.
                                val courseStartTime = DateUtils.convertToMillisNoSecond("${it.courseDate} ${it.courseTime}")
                                val courseEndTime = DateUtils.convertToMillisNoSecond("${it.courseDate} ${it.courseEndTime}")
                                // The clock is read per item, so items near a boundary can be
                                // classified against slightly different times.
                                val nowTime = System.currentTimeMillis()

                                // Order matters here: a future start is checked first, so the next
                                // branch only sees nowTime at or after courseStartTime.
                                when {
                                    //待上课
                                    courseStartTime > nowTime -> {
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
        val miniClassList = ArrayList<String>()

        // Entries without a new class, or whose new class has an empty miniClassId, contribute
        // nothing to the request.
        dataList.forEach {
            if (it.newMiniClass != null) {
                if (!it.newMiniClass?.miniClassId.isNullOrEmpty()) {
                    miniClassList.add(it.newMiniClass?.productId ?: "")
                }
            }
        }

        // distinct() sends each id only once when several pre-change entries point to the same
        // product, for example three entries sharing one product send a single id.
        val parmas = ClassCourseChangeTimeParmas(miniClassList.distinct())
        return suspendCancellableCoroutine { continuation ->
            val retrofitSubscriber = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getClassCourseChangeTimeListAPI(
                    parmas
                ),
                object : BaseGfSubscriber<List<ClassCourseChangeTimeResp>>() {
                    override fun onNewSuccess(timeRespList: List<ClassCourseChangeTimeResp>?) {
                        if (timeRespList.isNullOrEmpty()) {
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
                        // Failure is reported as an empty list, the same result as an empty
                        // success response, so the caller continues without change times.
                        continuation.resume(emptyList())
                    }
                }
            )
            addRetrofitSubscriber(retrofitSubscriber)
        }
    }


}
