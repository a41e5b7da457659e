package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.CampusInfoBatchResp
import com.synolor.common.network.bean.gf.ChangePreAppConfigInfo
import com.synolor.common.network.bean.gf.ChangePreAppConfigParmas
import com.synolor.common.network.bean.gf.ChangePreAppConfigTReq
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.ConfigBean
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.network.bean.gf.MessageReq
import com.synolor.common.network.bean.gf.MessageResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume

class CourseViewModel : BaseViewModel() {
    //协程
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val classListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    val canTurnInCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>?, String>>()

    val canTurnInClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>?, String>>()

    val changeRemainingNumberListLiveData = MutableLiveData<Pair<List<ClassCourseChangeRemainingResp>?, String>>()

    val changeCourseResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val changeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val batchChangeClassResultLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>?, String>>()

    val chapterItemListLiveData = MutableLiveData<Pair<List<IChapterItem>?, String>>()

    private val changeAppConfigLiveData = MutableLiveData<Pair<Boolean, String>>()

    val cancelPreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()

    val preChangeClassResultLiveData = MutableLiveData<Pair<Boolean, String>>()

    val msgListLiveData = MutableLiveData<Pair<MessageResp?, String>>()

    //校区信息
    val classAddressInfoLiveData = MutableLiveData<Pair<CampusInfoBatchResp?, String>>()

    // 查询应用配置，失败或无数据时返回空列表
    private suspend fun queryAppConfig(): List<ChangePreAppConfigInfo> {
        val parmas = ChangePreAppConfigParmas(1, "0")
        return suspendCancellableCoroutine { continuation ->
            val baseDisposable = KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.queryAppConfigAPI(parmas),
                object : BaseGfSubscriber<ChangePreAppConfigTReq>() {
                    override fun onNewSuccess(res: ChangePreAppConfigTReq?) {
                        // A null response, an empty config list and a failed request all resume
                        // with an empty list, so callers cannot tell "no config" from "request
                        // failed".
                        if (res == null || res.configs.isNullOrEmpty()) {
                            continuation.resume(emptyList())
                        } else {
                            // Each entry's json is parsed into configBean before resuming, so
                            // every returned config already carries its parsed bean.
                            res.configs.forEach {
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
            // Arguments are swapped on purpose so that later start dates sort first. A null or
            // unparseable start date throws, and the pair is then treated as equal.
            startDate2.compareTo(startDate1)
        } catch (e: Exception) {
            0
        }
    }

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

    fun getCampusInfoBatch2(parmas: CampusInfoBatchParmas) {
        val disposable = KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getCampusInfoBatchAPI(
                parmas
            ), object : BaseGfSubscriber<List<CampusInfoBatchResp>>() {
                override fun onNewSuccess(res: List<CampusInfoBatchResp>?) {
                    // Only the first campus entry is published; null or empty results publish
                    // null.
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
                    // The failure message is dropped here, unlike getChangMsgList, which forwards
                    // it.
                    classAddressInfoLiveData.value = Pair(null, "")
                }
            })
        addRetrofitSubscriber(disposable)
    }

    fun getCanSelectTurnInClassList(miniClassId: String) {
        scope.launch {
            try {
                val mList = getCanSelectTurnInClass(miniClassId)
                // Null and empty results both publish null with a fixed hint, while thrown
                // exceptions publish their message, which may be empty.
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

    fun getChangMsgList(parmas: MessageReq) {
        val disposable =
            KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.changeClassCourseApi.getMessageListAPI(
                parmas
            ), object : BaseGfSubscriber<MessageResp>() {
                // A successful call may still publish a null response with an empty message, so
                // observers must null-check the first value.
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

}
