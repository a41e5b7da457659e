/*
 * Turns AccountManager's login state into a JPush alias update: the logged-in student id, or null,
 * which JPushManager.updateAlias treats as a delete.
 */
package com.synolor.common.push.alipush

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.push.jpush.JPushManager

/**
 * 推送别名：登录后为当前学生id，退出登录后删除，经由JPush通道设置
 */
object AliPushHelper {

    /**
     * 按AccountManager当前的登录状态设置（或删除）推送别名
     */
    fun setAlias() {
        val accountManager = AccountManager.getInstance()
        val alias = if (accountManager.hasUserLogined()) accountManager.getLoginStudentId() else null
        JPushManager.getInstance().updateAlias(alias)
    }
}
