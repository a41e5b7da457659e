/*
 * Bridges a network callback into a suspended coroutine: on success it copies the next lesson
 * date, start time and end time from the response into each class in the given list, matching by
 * contractProductId. It then resumes with that same list. A failure or an empty response resumes
 * with the list unchanged, so no exception reaches the caller from here.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.request.gf.NextTimeResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 说明：为课程列表补充下次上课时间，失败时原样返回列表
 */
class NextClassTimeSubscriber(private val miniClassList: MutableList<MiniClassInfo>
                              ,private val continuation: CancellableContinuation<MutableList<MiniClassInfo>>): BaseGfSubscriber<MutableList<NextTimeResp>?>() {
    override fun onNewFailed(errCode: Int, msg: String, data: MutableList<NextTimeResp>?, hasShowToast: Boolean) {
        continuation.resume(miniClassList)
    }

    override fun onNewSuccess(res: MutableList<NextTimeResp>?) {
        if(null==res || res.isEmpty()){
            continuation.resume(miniClassList)
        }else{
            miniClassList?.forEach { info->
                val resp = res.firstOrNull { it.contractProductId==info.contractProductId }
                if(null!=resp) {
                    info.nextClassDate = resp.courseDate
                    info.nextClassTime = resp.courseTime
                    info.courseEndTime = resp.courseEndTime
                }
            }
            continuation.resume(miniClassList)
        }
    }


}
