/*
 * Loads offline course materials for a contract product, adds replay progress from video records,
 * and publishes a pair of list and message to LiveData. One coroutine on the main dispatcher first
 * suspends on the materials request, then on the record request built from the materials'
 * miniClassCourseIds, so the second call always waits for the first. Each suspend point wraps a
 * callback subscriber that resumes the coroutine. Errors and empty results become a null list with
 * a message, and onCleared cancels the scope.
 */
package com.syvatro.live.control.tab.learn.viewmodel

import androidx.lifecycle.MutableLiveData

import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.request.gf.OfflineCourseMaterialsReq
import com.synolor.common.network.bean.request.gf.QueryVideoRecord
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.VideoRecordResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class OfflineCourseViewModel : BaseViewModel() {

    // 创建一个协程作用域，用于管理协程的生命周期
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 使用LiveData来存储和暴露线下课详情数据
    val offlineCourseDetailLiveData = MutableLiveData<Pair<List<OfflineCourseMaterialsResp>?,String>>()

    // 构建线下课请求参数的方法
    private fun buildMaterialsRequest(contractProductId: String): OfflineCourseMaterialsReq {

        val request = OfflineCourseMaterialsReq()

        // The token is read each time a request is built, so every load sends the token the
        // preferences hold at that moment.
        request.appToken = CommonH5Preferences.getH5Token()

        request.contractProductId = contractProductId

        // Both lists are fixed and sent unchanged on every request; NOTES and EXTRA_V2 appear in
        // both.
        val textbookContentResourceEventTypeList = mutableListOf(
            "NOTES",
            "EXTRA_V2",
            "WORDS",
            "SENTENCE_READ",
            "PREVIEW",
            "LISTENING_RESOURCE",
            "TEST_AFTER_CLASS_EXPLAIN",
            "AI_READ"
        )
        val miniClassCourseResourceEventTypeList = mutableListOf(
            "NOTES",
            "REPLAYS",
            "EXTRA_V2"
        )
        request.textbookContentResourceEventTypeList = textbookContentResourceEventTypeList
        request.miniClassCourseResourceEventTypeList = miniClassCourseResourceEventTypeList

        return request
    }

    // 挂起函数，用于发起网络请求并返回线下课详情数据
    private suspend fun fetchMaterialsList(contractProductId: String): List<OfflineCourseMaterialsResp>? {

        // If the observer's onFailed runs, the exception it builds is thrown from this call into
        // the catch in loadOfflineCourseDetail.
        return suspendCancellableCoroutine { cancellableContinuation ->

            // 创建一个OfflineCourseMaterialsObserver来处理网络请求的回调
            OfflineCourseMaterialsObserver(cancellableContinuation).also { observer ->

                // 获取OfflineCourseApi的实例
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi

                    // 调用API获取线下课详情数据，传入请求参数
                    .getOfflineCourseMaterialsList(buildMaterialsRequest(contractProductId))

                    // 使用RxJava的compose方法应用线程调度器
                    .compose(RxHttpReponseCompat.applySchedulersT())

                    // 订阅Observable，传入observer来处理结果
                    .subscribe(observer)
            }
        }
    }

    // 挂起函数，用于查询视频记录
    private suspend fun queryVideoRecords(miniClassCourseIds: MutableList<String>): List<VideoRecordResp>? {

        // Unlike the materials call, this subscriber resumes normally on failure and returns the
        // failure's data, so a failed record query does not stop the load.
        return suspendCancellableCoroutine { cancellableContinuation ->

            // 创建一个QueryVideoRecordLogSubscriber来处理查询视频记录的回调
            QueryVideoRecordLogSubscriber(cancellableContinuation).also { subscriber ->

                // 调用KRetrofitGf的subscriberGf方法来订阅查询视频记录的请求
                KRetrofitGf.subscriberGf(

                    KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.queryVideoRecordLog(
                        // 构建查询视频记录的请求参数
                        QueryVideoRecord(miniClassCourseIds)
                    ), subscriber
                ).also {
                    // 将订阅添加到RetrofitSubscriber中
                    addRetrofitSubscriber(it)
                }
            }
        }
    }

    // 加载线下课详情的公共方法
    fun loadOfflineCourseDetail(contractProductId: String) {

        // Dispatchers.Main lets the code below set LiveData.value directly, and SupervisorJob
        // keeps one failed load from cancelling other loads in this scope.
        scope.launch {
            // 异步请求
            try {

                // 获取课程材料列表
                fetchMaterialsList(contractProductId).also { materialsList ->

                    // 获取miniClassCourseId列表
                    val ids = ArrayList<String>()
                    // With a null materials list no ids are collected, and the record query still
                    // runs with an empty list.
                    materialsList?.forEach {
                        ids.add(it.miniClassCourseId)
                    }

                    // 查询视频学习记录
                    queryVideoRecords(ids).apply {

                        // Only records whose lastFlag is the string "1" are used. Each one
                        // updates, in place, the first material with the same miniClassCourseId,
                        // so the published list carries the progress. A later matching record
                        // overwrites an earlier one. For example, lastViewTime 45 and duration 60
                        // give 0.75 × 100 = 75, and fractions are cut off, so 59.9 becomes 59.
                        this?.filter { it.lastFlag == "1" }?.forEach { record ->
                            // 筛选出lastFlag为"1"的记录
                            materialsList?.find {

                                // 查找与当前视频记录对应的课程材料
                                record.miniClassCourseId == it.miniClassCourseId
                            }?.apply {

                                // 计算并更新课程材料的回放进度
                                replayProgress = ((record.lastViewTime.toFloat() / record.duration.toFloat()) * 100).toInt()
                            }
                        }
                    }

                    // 更新UI部分
                    if (materialsList == null || materialsList.isEmpty()) {
                        // 如果materialsList为null或者为空列表，则设置errorMsg
                        offlineCourseDetailLiveData.value =Pair(null,"没有数据")
                    } else {
                        // 如果materialsList不为空，则设置data
                        offlineCourseDetailLiveData.value =Pair(materialsList,"")
                    }
                }
            } catch (th: Exception) {
                // Cancellation is rethrown so the coroutine ends quietly. Any other exception
                // publishes a null list with its message, or the fallback text if the message is
                // null.
                if (th is CancellationException) throw th
                // 处理异常
                offlineCourseDetailLiveData.value =Pair(null,th.message?:"请求错误")
            }
        }
    }

    // 当ViewModel被销毁时，取消协程
    override fun onCleared() {
        // Cancelling the scope ends a coroutine still waiting in suspendCancellableCoroutine with
        // a CancellationException, which the catch above rethrows.
        super.onCleared()

        // 取消协程作用域中的所有协程
        scope.cancel()
    }
}
