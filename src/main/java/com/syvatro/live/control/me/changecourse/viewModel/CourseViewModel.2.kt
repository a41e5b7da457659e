package com.syvatro.live.control.me.changecourse.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.NextTimeResp
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.request.gf.NextTimeParmas
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.KRetrofitXhmall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CourseViewModel : BaseViewModel() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    //可更换的班级列表
    val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>, String>>()
    //可转入课程列表
    val canTurnInCourseListLiveData =
        MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()
    //可转入班级列表
    val canTurnInClassListLiveData =
        MutableLiveData<Pair<List<MiniClassInfo>, String>>()
    //调班剩余次数
    val changeRemainingNumberListLiveData =
        MutableLiveData<Pair<List<ClassCourseChangeRemainingResp>, String>>()
    //是否可以调班
    val canChangeLiveData = MutableLiveData<Pair<Boolean, String>>()

    //取消调班
    val cancelChangeCourseLiveData = MutableLiveData<Pair<Boolean, String>>()

    //调班配置
    val changeAppConfigLiveData = MutableLiveData<Pair<Boolean, String>>()




    private suspend fun getListPreChangeClassList(): List<PreChangeClassListReqp> =
        suspendCancellableCoroutine { continuation ->
            val observable =
                KRetrofitXhmall.getInstance().xhmallHttpsService.getXhmallApi()
                    .getListPreChangeClassAPI()
            val subscriber = KRetrofitXhmall.subscriberXhmall(
                observable, object : BaseXhmallSubscriber<List<PreChangeClassListReqp>>() {
                    override fun onNewSuccess(dataList: List<PreChangeClassListReqp>?) {
                        // A null and an empty response both resume with an empty list.
                        if (dataList.isNullOrEmpty()) {
                            continuation.resume(emptyList())
                        } else {
                            continuation.resume(dataList)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<PreChangeClassListReqp>?,
                        hasShowToast: Boolean
                    ) {
                        // A failed request resumes with an empty list, like a null or empty
                        // success, so callers cannot tell failure from no data.
                        continuation.resume(emptyList())
                    }
                }
            )
            addRetrofitSubscriber(subscriber)
        }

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
                        // Unlike getListPreChangeClassList, a failure throws here, carrying the
                        // message and error code, and the exception propagates out of
                        // getClassList.
                        continuation.resumeWithException(Exception("$msg $errCode"))
                    }
                }
            )
            addRetrofitSubscriber(subscriber)
        }

    /**
     * Mutates the passed MiniClassInfo objects in place and returns the same list, including
     * classes that are not STARTED, which are left unchanged.
     */
    private suspend fun getClassList(classList: List<MiniClassInfo>): List<MiniClassInfo> {
        //只获取已开课的班级

        val startedClassList = classList.filter { it.status == "STARTED" }
        val contractProductIdList = startedClassList.map { it.contractProductId }
        //已开课的简单班级信息
        val contractProductIds = contractProductIdList.joinToString(",")
        Log.e("getClassList", "getClassList: $contractProductIds", )
        // One request for all started classes, with ids joined by commas, e.g. ["a","b"] becomes
        // "a,b".
        val listStudentCourseByCpIdAPI = getListStudentCourseByCpId2(contractProductIds)
        // Groups the returned courses by contractProductId so each class can look up only its own
        // courses.
        val courseMap = mutableMapOf<String, MutableList<MiniClassCourseInfo>?>()
        listStudentCourseByCpIdAPI.forEach {
            val courseId = it.contractProductId//课程id
            if (!courseMap.containsKey(courseId)) {
                courseMap[courseId] = mutableListOf<MiniClassCourseInfo>()
            }
            courseMap[courseId]?.add(it)
        }
        // Iterates every class, not only started ones; a class with no entry in courseMap keeps
        // its previous next-class fields.
        classList.forEach {
            val courseId = it.contractProductId
            // The next class is the WAIT_FOR_CLASS course with the smallest courseNum, e.g.
            // courses 3 and 5 waiting gives course 3. If none is waiting, the class is skipped and
            // keeps its old values.
            courseMap[courseId]?.let { courses ->
                if (!courses.isNullOrEmpty()) {
                    //获取下一节课时间,courseNum最小，且未开始上课的课程。
                    val nextClass = courses
                        .filter { course -> course.courseStudentStatus == "WAIT_FOR_CLASS" }
                        .minByOrNull { course -> course.courseNum } ?: return@forEach
                    it.nextClassDate = nextClass.courseDate
                    it.nextClassTime = nextClass?.courseTime
                    it.courseEndTime = nextClass?.courseEndTime
                }
            }
        }
        return classList
    }

    /**
     * Only STARTED contract ids are sent, but results are matched against the whole dataList.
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
                        continuation.resume(dataList)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<NextTimeResp>?,
                        hasShowToast: Boolean
                    ) {
                        // On failure the list is returned without next-class data rather than
                        // throwing, so callers still get every class.
                        continuation.resume(dataList)
                    }
                }
            )
            addRetrofitSubscriber(subscriber)
        }
    }
}
