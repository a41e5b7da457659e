/*
 * Keeps the names of the current module, page and function as mutable, process-wide strings for
 * tracking. The module and function setters only add logging before they store the value.
 */
package com.synolor.common.statistics

import com.synolor.common.util.KLog

object TrackingModule {

    const val TRACKING_MODULE_LEARNING = "学习"
    const val TRACKING_MODULE_STUDIOUS = "好学"
    const val TRACKING_MODULE_PERSONAL = "我的"
    const val TRACKING_MODULE_HOMEPAGE = "首页"
    const val TRACKING_MODULE_LOGIN = "登录注册"


    /**
     * 模块手动设置
     */
    var currentModule = ""
        set(value) {
            KLog.d("TrackingModule", "页面所属模块设置为:$value")
            field = value
        }
    /**
     * 页面为外部来源
     */
    var currentModulePage = ""

    /**
     *
     *  功能为外部来源要操作功能后重置
     */
    var currentFunctionName = ""
        set(value) {
            // Setting an empty string is the reset. It is logged but stored like any other value.
            if (value.isEmpty()) {
                KLog.d("TrackingModule", "重置功能")
            }
            field = value
        }
    var currentFunctionPage = ""


}
