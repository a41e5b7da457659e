/*
 * IS_TRUE's code "1" marks the current word bank when compared with isCurrentWordLibraryId.
 */
package com.syvatro.live.control.tab.learn.wordbank.enum_

enum class CommonWordbankStatusEnum(var type: String) {

    IS_NO_TRUE("0"), IS_TRUE("1");
}
