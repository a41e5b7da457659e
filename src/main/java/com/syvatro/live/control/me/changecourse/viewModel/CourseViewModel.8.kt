package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassReq
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.gf.TeacherInfoBean
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.KRetrofitXhmall
import com.syvatro.live.control.tab.learn.wordbank.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CourseViewModel : BaseViewModel() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls; the Main
     * dispatcher lets coroutines set LiveData.value directly.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * In these pairs, second is an error message; a null first means the request failed.
     */
    val miniClassListLiveData: MutableLiveData<Pair<List<MiniClassInfo>?, String>> = MutableLiveData() //买的所有小班课列表
    private val miniClassCourseListLiveData: MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>> = MutableLiveData() //转班和转出的所有班级课程列表
    val chapterItemListLiveData: MutableLiveData<Pair<List<IChapterItem>?, String>> = MutableLiveData() //按章节分组处理后的所有班级课程列表
    private val cancelResultLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData() //取消转班结果
    private val cancelChangeCourseLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData() //取消转出结果
    val cancelPreChangeClassLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData() //取消准备中的转班或转出结果
    val changeAppConfigLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val teacherInfoLiveData: MutableLiveData<Pair<TeacherInfoBean?, String>> = MutableLiveData()

    fun getStudentMiniClassList2() {
        val normalSubscriber =
            object : BaseGfSubscriber<List<MiniClassInfo>>() {
                override fun onNewSuccess(dataList: List<MiniClassInfo>?) {
                    // A null or empty success becomes an empty list with an empty message, so
                    // observers can tell "no classes" from a failure by checking for null.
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

    fun getTurnInAndOutClassCourseList(contractProductId : String, classId : String) {
        // The two fetches run one after the other, so the turn-out list is requested only after
        // the turn-in list succeeds.
        scope.launch {
            try {
                val turnInList = fetchTurnInClassCourseList(classId)
                val turnOutList = fetchTurnOutClassCourseList(contractProductId)
                // The chapter list is built only when both lists have arrived; there is no partial
                // result.
                chapterItemListLiveData.value = Pair(buildChapterItemList(turnInList, turnOutList), "")
            } catch (e : Exception) {
                // A failure in either fetch posts null, with an empty message when the exception
                // has none.
                chapterItemListLiveData.value = Pair(null, e.message ?: "")
            }
        }
    }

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
        // A count of zero or below means the new class is full.
        if (miniClass.remainPeoples <= 0) {
            return false
        }else{
            return true
        }
    }

    //是否可以选择转班或转出或转入
    fun isCanSelectItem(itemData: PreChangeClassListReqp): Boolean {
        // The checks short-circuit, so the start time and remaining seats are read only when both
        // classes exist with an id. For example, if remainPeoples is 0 but the start time has
        // passed, the item still cannot be selected.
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
        // Without a start time the change is treated as not yet open.
        if (miniClass.changeClassStartTime.isNullOrEmpty()) {
            return false
        }
        val number = DateUtils.convertToMillis(miniClass.changeClassStartTime)
        val millis = System.currentTimeMillis()
        // This returns true once the start time is at or before the current time, so the change
        // opens at that exact millisecond.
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
            // Any success counts as cancelled, even if the returned Boolean is false or null.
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
                // Failure carries an empty message, so observers get only the flag.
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
     */
    fun getUpdateReadMsgLiveData(): MutableLiveData<Pair<Boolean, String>> {
        return changeAppConfigLiveData
    }
}
