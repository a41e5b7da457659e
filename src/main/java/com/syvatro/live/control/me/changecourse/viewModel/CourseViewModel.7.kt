package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.MessageCategoryResp
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MessageType
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CourseViewModel : BaseViewModel() {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others on this scope. Main
     * dispatcher lets results be set through LiveData.value directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()
    val targetMiniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()
    val batchChangeClassLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>?, String>>()
    val savePreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()
    val preChangeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    val preChangeClassListLiveData = MutableLiveData<Pair<List<PreChangeClassListReqp>?, String>>()
    val messageResultLiveData = MutableLiveData<Pair<Boolean, String>>()
    val msgListLiveData = MutableLiveData<Pair<MessageResp?, String>>()

    val miniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>>()

    /**
     * 根据合约产品获取学生课程列表
     * @param contractProductId
     */
    fun getListStudentCourseByCpId(contractProductId: String) {
        // One try covers all three fetches, so an exception from any of them drops the whole list
        // and posts (null, message) instead of a partly filled list.
        scope.launch {
            // 1. 获取课程列表
            miniClassCourseListLiveData.value = try {
                val temListMiniClassCourseInfo = getCanTurnInCourse2(contractProductId)
                // A null or empty course list is passed on as is, with an empty message, and no
                // campus or teacher lookups are made.
                if (temListMiniClassCourseInfo.isNullOrEmpty()) {
                    Pair(temListMiniClassCourseInfo, "")
                } else {
                    // 查询教室位置信息
                    val classroomIds = temListMiniClassCourseInfo.mapNotNull { it.classroomId }
                        .filter { it.isNotBlank() }.distinct()
                    // Blank and repeated classroom ids are dropped before the batch request.
                    val campusResp =
                        getCampusInfoBatch(CampusInfoBatchParmas(classroomIds))
                    // A null or empty campus result leaves the location fields of every course
                    // unchanged.
                    if (!campusResp.isNullOrEmpty()) {
                        // 将获取到的信息填充到 MiniClassCourseInfo 中
                        temListMiniClassCourseInfo.forEach { miniClassCourseInfo ->
                            val matchedCampus =
                                campusResp.find { it.classroomId == miniClassCourseInfo.classroomId }
                            // Courses with no matching classroom keep their current lat, lng,
                            // address and guide map.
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
                    val teacherPhotosResps = fetchTeacherPhotos(teacherPhotosParmas)
                    // 遍历temListMiniClassCourseInfo给promoPhoto赋值
                    temListMiniClassCourseInfo.forEach { miniClassCourseInfo ->
                        val temGTheacher =
                            teacherPhotosResps?.find { it.bossUserId == miniClassCourseInfo.teacherId }
                        // promoPhoto is always overwritten, with an empty string when the photo
                        // response is null or has no entry for this teacher.
                        miniClassCourseInfo.promoPhoto = temGTheacher?.promoPhoto ?: ""
                    }
                    Pair(temListMiniClassCourseInfo, "")
                }
            } catch (e: Exception) {
                Pair(null, e.message ?: "")
            }
        }
    }

    val messageCategoryListLiveData = MutableLiveData<Pair<List<MessageCategoryResp>?, String>>()
    fun getMessageCategoryList() {
        val subscriber =
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.getChangeClassCourseApi()
                    .getMessageCategoryListAPI(EmptyReq()),
                object : BaseGfSubscriber<List<MessageCategoryResp>>() {
                override fun onNewSuccess(dataList: List<MessageCategoryResp>?) {
                    // A null or empty reply becomes an empty list, so a null list reaches
                    // observers only on failure.
                    if (dataList == null || dataList.isEmpty()) {
                        messageCategoryListLiveData.value = Pair(emptyList(), "")
                    } else {
                        // Only CHANGE categories are kept, and the result may be empty.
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

    fun getPreChangeFailedClassList(resultList: List<BatchChangeClassResp>): List<BatchChangeClassResp>? {
        // The messageShort values are written onto the caller's own items. Only failed items are
        // returned, and the result is never null.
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
}
