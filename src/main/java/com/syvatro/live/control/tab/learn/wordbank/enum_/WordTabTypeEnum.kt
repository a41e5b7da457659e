/*
 * String keys for word tabs: all words, studied, and not studied.
 */
package com.syvatro.live.control.tab.learn.wordbank.enum_

enum class WordTabTypeEnum(var type: String) {
    ALL_WORD("all"), IS_STUDY("isStudy"), NO_STUDT("noStudt");
}
