/*
 * String codes that StudyMaterialActivity matches against a material's type to choose its viewer.
 */
package com.syvatro.live.control.tab.learn.studymaterial

enum class StudyMaterialEnum(type:String) {
    TEXT("1"),
    AUDIO("2"),
    VIDEO("3");

    var type:String=""

    init {
        this.type=type
    }
}
