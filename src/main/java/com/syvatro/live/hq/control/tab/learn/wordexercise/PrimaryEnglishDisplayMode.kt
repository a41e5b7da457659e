/*
 * Selects whether a score is shown as a number or as stars.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise

/**
 * 评分展示模式：数字或星级。
 */
enum class PrimaryEnglishDisplayMode {
    NUMBER,
    STAR
}
