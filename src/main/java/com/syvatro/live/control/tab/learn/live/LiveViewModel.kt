/*
 * Requests listen-room entry data for one course id and publishes every outcome through a single
 * LiveData holding a pair. A response is paired with an empty string, while any failure or empty
 * body is paired with null and a message, so observers can branch on the first value alone.
 */
package com.syvatro.live.control.tab.learn.live

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.EnterRoomParmas
import com.synolor.common.network.bean.gf.EnterRoomResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf

class LiveViewModel : BaseViewModel() {
    /**
     * The first value is the response or null; the second is error text, empty only when a
     * response is present.
     */
    val listenLiveInfoLiveData =
        MutableLiveData<Pair<EnterRoomResp?, String>>()


    fun getListenLiveRoomInfo(miniClassCourseId:String) {
        val baseSubscriber: BaseSubscriber<*> = KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.liveApi.getListenRoomAPI(
                EnterRoomParmas(miniClassCourseId)
            ),
            object : BaseGfSubscriber<EnterRoomResp?>() {
                public override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: EnterRoomResp?,
                    hasShowToast: Boolean
                ) {
                    // The message and code are joined with a space, so msg "timeout" with errCode
                    // 500 becomes "timeout 500"; hasShowToast is not used.
                    listenLiveInfoLiveData.setValue(Pair(null, "$msg $errCode"))

                }

                public override fun onNewSuccess(data: EnterRoomResp?) {
                    // A successful call can still carry no body, and that case is reported as a
                    // failure with a fixed message.
                    if (data == null) {
                        listenLiveInfoLiveData.setValue(Pair(null, "旁听房间数据为空"))
                    } else {

                        listenLiveInfoLiveData.setValue(Pair(data, ""))
                    }

                }
            })
        // The subscriber is handed to the base class through addRetrofitSubscriber.
        addRetrofitSubscriber(baseSubscriber)

    }

}
