/*
 * Maps each video playback category to the string type code that identifies it, so callers can
 * pass or compare codes instead of names.
 */
package com.syvatro.live.control.tab.learn.constants

enum class VideoPlayEnum(var type: String){
    /**
     * 课程回放
     */
    REPLAY("0"),

    /**
     * 课前预习
     */
    PREVIEW("1"),

    /**
     * 课后讲解视频
     */
    AFTER_CLASS_EXPLAIN("2"),

    /**
     * 拓展视频
     */
    STUDY_MATERIAL("4"),

    /**
     * 小班课拓展视频
     */
    EXTRA_TEXT("5"),

    /**
     * 小班课拓展视频
     */
    EXTRA_CLASS("5");
}
