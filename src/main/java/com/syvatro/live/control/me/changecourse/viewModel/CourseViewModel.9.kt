package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.ChangeClassReq
import com.synolor.common.network.bean.gf.ChangeCourseReq
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.SavePreChangeClassReq
import com.synolor.common.network.bean.gf.UpdateReadMsgReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseXhmallSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.KRetrofitXhmall
import java.text.SimpleDateFormat
import java.util.Locale

class CourseViewModel : BaseViewModel() {

    val messageLiveData = MutableLiveData<Pair<MessageResp, String>>()

    // 上下课结果
    val changeClassResultLiveData by lazy {
        // Created lazily on first access; values are posted with setValue, so these callbacks must
        // run on the main thread.
        MutableLiveData<Pair<Boolean?, String>>()
    }

    // 转课结果
    val changeCourseResultLiveData by lazy {
        MutableLiveData<Pair<Boolean?, String>>()
    }


    // 检测是否已有预约转课
    val hasPreChangeClassLiveData by lazy {
        MutableLiveData<Pair<Boolean?, String>>()
    }

    // 保存预约转课信息
    val savePreChangeClassLiveData by lazy {
        MutableLiveData<Pair<Boolean?, String>>()
    }

    /**
     * 更新上下课消息已读状态
     */
    val updateReadMsgLiveData by lazy {
        MutableLiveData<Pair<Boolean?, String>>()
    }

    /**
     * 上下课
     */
    fun requestChangeClass(parmas: ChangeClassReq) {
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .requestChangeClassAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    changeClassResultLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    // A failure posts null, not false, with the server message; success always
                    // posts true with an empty message.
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
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .requestChangeCourseAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    changeCourseResultLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    // Same result shape as the class change: true on success, or null plus the
                    // server message.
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
        val subscriber = KRetrofitXhmall.subscriberXhmall(
            KRetrofitXhmall.getInstance()
                .xhmallHttpsService.getXhmallApi()
                .requestHasPreChangeAPI(classId),
            object : BaseXhmallSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    // The class id is posted with the answer, so an observer can match it to the
                    // request it made.
                    hasPreChangeClassLiveData.value = Pair(data, classId)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    // A failed check posts false, so observers see it the same as "no pre-change
                    // exists".
                    hasPreChangeClassLiveData.value = Pair(false, classId)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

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
                    // A failure posts false with an empty message; the server message is dropped
                    // here.
                    savePreChangeClassLiveData.value = Pair(false, "")
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

    private fun compareStartDate(
        dateFormat: SimpleDateFormat,
        info1: MiniClassInfo,
        info2: MiniClassInfo
    ): Int {
        // A null parse result for either item pushes the other item ahead of it.
        val date1 = dateFormat.parse(info1.start) ?: return -1
        val date2 = dateFormat.parse(info2.start) ?: return 1

        // Later start dates sort first. 0 is never returned, so two equal dates keep no fixed
        // relative order.
        return if (date1.time >= date2.time) {
            -1
        } else {
            1
        }
    }

    /**
     * 将小班按照start date由近及远排序
     * @param dataList List<MiniClassInfo>
     * @return List<MiniClassInfo>
     */
    fun sortOfflineCourses(dataList: List<MiniClassInfo>): List<MiniClassInfo> {
        // A new format is built on each call, so the comparator never shares one instance across
        // calls or threads.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dataList.sortedWith(Comparator { info1, info2 -> compareStartDate(dateFormat, info1, info2) })
    }

    /**
     * updateRead
     * @param parmas UpdateReadMsgReq
     */
    fun updateRead(parmas: UpdateReadMsgReq) {
        val subscriber = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance()
                .gfXiaoHttpsService.getChangeClassCourseApi()
                .updateReadAPI(parmas),
            object : BaseGfSubscriber<Boolean>() {
                override fun onNewSuccess(res: Boolean?) {
                    updateReadMsgLiveData.value = Pair(true, "")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    // Unlike the change requests, a failure here posts false with the server
                    // message.
                    updateReadMsgLiveData.value = Pair(false, msg)
                }
            }
        )
        addRetrofitSubscriber(subscriber)
    }

}
