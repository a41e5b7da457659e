/*
 * Holds process-wide, mutable page-tracking state: the current page name, the login flow's package
 * name and the names of login pages.
 */
package com.synolor.common.statistics

object GrowingIOPage {

    /**
     * 当前页面
     */
    var CURRENT_PAGE: String? = null
    /**
     * 登录注册页面命名空间包名
     */
    val LOGIN_PACKAGE = "com.synolor.common.biz.user.view.login"

    /**
     * 属于登录注册流程页面名称
     */
    var loginActivityList = arrayListOf<String>()
}
