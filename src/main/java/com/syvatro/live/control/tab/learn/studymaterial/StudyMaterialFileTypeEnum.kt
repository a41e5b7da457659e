/*
 * String codes matched against a detail's fileType to pick the preview's PDF and audio files.
 */
package com.syvatro.live.control.tab.learn.studymaterial

enum class StudyMaterialFileTypeEnum(type:String) {
    TEXT("30"),
    AUDIO("40"),
    VIDEO("20");

    var type:String=""

    init {
        this.type=type
    }
}
