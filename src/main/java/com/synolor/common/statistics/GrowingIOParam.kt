/*
 * Groups fixed Chinese label strings that are passed as tracking values, naming where a user came
 * from and which message type was involved. MessageFrom has SOURCE retention, so it leaves no
 * trace in compiled code and enforces nothing at runtime.
 */
package com.synolor.common.statistics

import kotlin.annotation.AnnotationRetention

class GrowingIOParam {
    companion object {

        const val FROM_PERSONAL = "个人中心页面"
        const val FROM_WECHAT = "微信"

        const val TASK_FROM_LEARNING = "学习"
        const val TASK_FROM_LEARNING_LIST = "学习任务列表"


        /** 消息进入来源*/
        const val MESSAGE_FROM_POPUP = "消息弹窗"
        const val MESSAGE_FROM_MESSAGE = "消息列表"
        const val MESSAGE_FROM_DETAIL = "课程详情页"
        const val MESSAGE_FROM_REPORT = "个人中心-报告模块"
        const val MESSAGE_FROM_UNREAD_MESSAGE = "消息未读列表"
        const val MESSAGE_FROM_READ_MESSAGE = "消息已读列表"
        const val MESSAGE_FROM_PUSH = "推送通知"

        /** 消息类型*/
        const val MESSAGE_TYPE_REPORT = "报告类型"
        const val MESSAGE_TYPE_REVISE = "作业批改类型"

        /**
         * 消息进入来源标记
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class MessageFrom
    }
}
