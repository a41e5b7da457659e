/*
 * Maps class and course change error codes to Chinese messages.
 */
package com.synolor.common.network.bean.gf

/**
 * Each constant pairs a server code string with the message to display for it.
 */
enum class ClassCourseChangeErrorCode(val code: String, val message: String) {
    CHANGE_CLASS_INSUFFICIENT("600001", "转班次数不足"),
    DIFFERENT_UNIT_PRICES("600003", "课节单价不同不可转班"),
    NOT_OPEN_CLASS("5020003", "目标班未开放调转"),
    NOT_SATISFY_RULE("900001", "不满足转班规则"),
    CLASS_FULL("900002", "班级人数已满"),
    BOSS_UNKNOWN_ERROR("990099", "boss未知的错误")
}
