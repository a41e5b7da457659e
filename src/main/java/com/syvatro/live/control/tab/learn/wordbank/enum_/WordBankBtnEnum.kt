/*
 * String codes naming the action of a word-bank screen button, one per button state.
 */
package com.syvatro.live.control.tab.learn.wordbank.enum_

enum class WordBankBtnEnum(var type: String) {
    learn_this_book("0"), start_study("1"), next_word("2"), get_report("3"),
    share("4"), continute("5"), unfamiliar_study("6"), practice_again("7");
}
