/*
 * Gives each audio playback kind its own string type code.
 */
package com.syvatro.live.hq.control.tab.learn.constants

/**
 * 音频播放的类型
 */
enum class AudioPlayEnum(var type: String) {
    TEXT_BOOK("0"),
    MINI_CLASS("1"),
    LISTENER("2"),
    STUDY_MATERIAL("3")
}
