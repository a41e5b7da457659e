/*
 * Maps each audio playback category to the string type code that identifies it.
 */
package com.syvatro.live.control.tab.learn.constants

enum class AudioPlayEnum(var type: String){
    /**
     * 课本
     */
    TEXT_BOOK("0"),

    /**
     * 小班课
     */
    MINI_CLASS("1"),

    /**
     * 听力
     */
    LISTENER("2"),

    /**
     * 学习资料
     */
    STUDY_MATERIAL("3");
}
