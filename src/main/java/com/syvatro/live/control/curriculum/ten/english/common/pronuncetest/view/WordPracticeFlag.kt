/*
 * Returns the dialog's "isWordPratice" argument, or true when the key is absent; null arguments
 * throw NullPointerException.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

class WordPracticeFlag(private val dialog : TenEnterFinalExamDialog) : () -> Boolean {
    override fun invoke() = isWordPractice()

    private fun isWordPractice() = dialog.arguments?.getBoolean("isWordPratice", true)!!

}
