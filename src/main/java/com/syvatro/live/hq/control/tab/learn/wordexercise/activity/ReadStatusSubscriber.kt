/*
 * Receives the result of the voice-read report and writes either the returned flag or the error
 * code and message to the debug log under the homework page's tag.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog

/**
 * 老师点评语音已读上报的回调：本地状态在点击时已更新，这里只记录结果，失败忽略
 */
class ReadStatusSubscriber : BaseNewSubscriber<Boolean>() {

    override fun onNewSuccess(data: Boolean?) {
        KLog.d(PrimaryEnglishCourseHWActivity.TAG, "语音已读上报成功: $data")
    }

    override fun onNewFailed(errorCode: Int, errMsg: String, data: Boolean?, hasShowToast: Boolean) {
        KLog.d(PrimaryEnglishCourseHWActivity.TAG, "语音已读上报失败: $errorCode $errMsg")
    }
}
