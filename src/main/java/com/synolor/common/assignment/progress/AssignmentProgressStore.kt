/*
 * Persists per-assignment progress for the student in the current account session, in the private
 * SharedPreferences file "TenEnglishSp". Each section (final exam, word practice, word test,
 * phonics, phonics pronunciation) has a private key builder, and its public setter and getter
 * share that key to store either an Int value or a Boolean flag. Keys join a fixed prefix, the
 * student id read at call time, the assignment id and a section suffix, so different students on
 * one device keep separate values. Every accessor takes a nullable Context and falls back to the
 * application; when neither exists, setters do nothing and getters return 0 or false.
 */
package com.synolor.common.assignment.progress

import android.content.Context
import com.synolor.common.account.UserSession as AccountManager
import com.synolor.framework.BaseApplication

/**
 * Holds no fields, so all state lives in SharedPreferences and each call reopens the preferences
 * file by name.
 */
object AssignmentProgressStore {

    /**
     * Example: student id "42" and assignment "A7" give "shiRenKeTang_42_A7_final_exam".
     */
    private fun finalExamKey(assignmentId: String): String {
        // The student id is read on every call, so if the session changes between a set and a get,
        // the get reads another student's key and returns the default.
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_final_exam"
    }

    /**
     * The suffix differs from finalExamKey, so the Int value and the Boolean flag never share a
     * key.
     */
    private fun finalExamFinishedKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_final_exam_finished"
    }

    /**
     * The flag is only ever set to true; nothing in this object clears it.
     */
    fun setFinalExamFinished(context: Context?, assignmentId: String) {
        // The Elvis chain prefers the caller's context, then the application, and otherwise
        // returns without writing.
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(finalExamFinishedKey(assignmentId), true)
        // apply updates the in-memory preferences at once and writes to disk without blocking, so
        // a following get in the same process already sees the value.
        editor.apply()
    }

    fun isFinalExamFinished(context: Context?, assignmentId: String): Boolean {
        val ctx = context ?: BaseApplication.getApplication() ?: return false
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        // Returns false when nothing was stored, which includes a new student or assignment.
        return sp.getBoolean(finalExamFinishedKey(assignmentId), false)
    }

    /**
     * Stores i as given, with no range check, and overwrites any earlier value.
     */
    fun setFinalExam(context: Context?, assignmentId: String, i: Int) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(finalExamKey(assignmentId), i)
        editor.apply()
    }

    fun getFinalExam(context: Context?, assignmentId: String): Int {
        val ctx = context ?: BaseApplication.getApplication() ?: return 0
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        // Returns 0 when nothing was stored, so a caller cannot tell an explicit 0 from no record.
        return sp.getInt(finalExamKey(assignmentId), 0)
    }

    private fun wordPracticeKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_word_practice"
    }

    private fun wordPracticeFinishedKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_word_practice_finished"
    }

    /**
     * Same storage pattern as setFinalExam, under the word practice key.
     */
    fun setWordPractice(context: Context?, assignmentId: String, i: Int) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(wordPracticeKey(assignmentId), i)
        editor.apply()
    }

    fun getWordPractice(context: Context?, assignmentId: String): Int {
        val ctx = context ?: BaseApplication.getApplication() ?: return 0
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getInt(wordPracticeKey(assignmentId), 0)
    }

    /**
     * As with the final exam, the finished flag has its own key, separate from the Int value
     * above.
     */
    fun setWordPracticeFinished(context: Context?, assignmentId: String) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(wordPracticeFinishedKey(assignmentId), true)
        editor.apply()
    }

    fun isWordPracticeFinished(context: Context?, assignmentId: String): Boolean {
        val ctx = context ?: BaseApplication.getApplication() ?: return false
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getBoolean(wordPracticeFinishedKey(assignmentId), false)
    }

    private fun wordTestKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_word_test"
    }

    /**
     * This section stores only an Int value and has no finished flag.
     */
    fun setWordTest(context: Context?, assignmentId: String, i: Int) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(wordTestKey(assignmentId), i)
        editor.apply()
    }

    fun getWordTest(context: Context?, assignmentId: String): Int {
        val ctx = context ?: BaseApplication.getApplication() ?: return 0
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getInt(wordTestKey(assignmentId), 0)
    }

    private fun phonicsKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_phonics"
    }

    /**
     * Uses the plain phonics key, which differs from the finished, pronunciation and tips keys
     * below.
     */
    fun setPhonics(context: Context?, assignmentId: String, i: Int) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(phonicsKey(assignmentId), i)
        editor.apply()
    }

    fun getPhonics(context: Context?, assignmentId: String): Int {
        val ctx = context ?: BaseApplication.getApplication() ?: return 0
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getInt(phonicsKey(assignmentId), 0)
    }

    private fun phonicsFinishedKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_phonics_finished"
    }

    fun setPhonicsFinished(context: Context?, assignmentId: String) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(phonicsFinishedKey(assignmentId), true)
        editor.apply()
    }

    fun isPhonicsFinished(context: Context?, assignmentId: String): Boolean {
        val ctx = context ?: BaseApplication.getApplication() ?: return false
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getBoolean(phonicsFinishedKey(assignmentId), false)
    }

    private fun phonicsPronunceKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_phonics_pronunce"
    }

    /**
     * Stores the pronunciation value separately from the phonics value, so setting one does not
     * change the other.
     */
    fun setPhonicsPronunce(context: Context?, assignmentId: String, i: Int) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putInt(phonicsPronunceKey(assignmentId), i)
        editor.apply()
    }

    fun getPhonicsPronunce(context: Context?, assignmentId: String): Int {
        val ctx = context ?: BaseApplication.getApplication() ?: return 0
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getInt(phonicsPronunceKey(assignmentId), 0)
    }

    private fun phonicsPronunceTipsKey(assignmentId: String): String {
        return "shiRenKeTang_" + AccountManager.getInstance().studentId + "_" + assignmentId + "_phonics_pronunce_tips"
    }

    /**
     * Sets a one-way flag under its own key; like the other flags here it is never reset to false.
     */
    fun setPhonicsPronunceTips(context: Context?, assignmentId: String) {
        val ctx = context ?: BaseApplication.getApplication() ?: return
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(phonicsPronunceTipsKey(assignmentId), true)
        editor.apply()
    }

    /**
     * Returns false until setPhonicsPronunceTips has run for this student and assignment.
     */
    fun isPhonicsPronunceTips(context: Context?, assignmentId: String): Boolean {
        val ctx = context ?: BaseApplication.getApplication() ?: return false
        val sp = ctx.getSharedPreferences("TenEnglishSp", Context.MODE_PRIVATE)
        return sp.getBoolean(phonicsPronunceTipsKey(assignmentId), false)
    }
}
