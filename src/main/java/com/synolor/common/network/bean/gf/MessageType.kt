/*
 * Enum mapping four string codes to Chinese category descriptions.
 */
package com.synolor.common.network.bean.gf

enum class MessageType(val code: String, val message: String) {
        CHANGE("0", "调课转班提醒"),
        ATTENTION("1", "关注名额"),
        REFUND("2", "退费提醒"),
        MISSION("3", "学习任务");
}
