/*
 * Receives the Boolean result of a current word library update and ignores both outcomes; nothing
 * is shown or stored on success or failure.
 */
package com.syvatro.live.control.tab.learn.wordbank.activity

import com.synolor.common.network.retrofit.BaseGfSubscriber

/**
 * 更新当前单词库接口的回调，成功和失败均不做处理
 */
class UpdateCurrentWordLibrarySubscriber:
    BaseGfSubscriber<Boolean>() {
    override fun onNewSuccess(data: Boolean?) {
    }

    override fun onNewFailed(
        errCode: Int,
        msg: String,
        data: Boolean?,
        hasShowToast: Boolean
    ) {
    }

}
