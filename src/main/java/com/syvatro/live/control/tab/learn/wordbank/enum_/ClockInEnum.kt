/*
 * String codes for clock-in states: earlier-day PRE_ states, first clock-in, today's states and
 * next.
 */
package com.syvatro.live.control.tab.learn.wordbank.enum_

enum class ClockInEnum(var type: String) {
    PRE_NORMAL("0"),
    PRE_NO_CLOCKIN("1"),
    PRE_IS_CLOCKIN("2"),
    FIRST_CLOCKIN("3"), //第一次打卡
    TODAY_NO_CLOCKIN("4"), //今日未打卡
    TODAY_IS_CLOCKIN("5"), //今日已打卡
    NEXT("6"); //下一步
}
