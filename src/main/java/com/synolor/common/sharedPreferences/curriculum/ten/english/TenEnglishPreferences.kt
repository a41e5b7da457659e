/*
 * Stores per-student, per-assignment progress for English modules (phonics, word practice, final
 * exam, listen and speak) in one private SharedPreferences file. Each value sits under a key from
 * a matching key function, which joins a fixed prefix, the logged-in student id from
 * AccountManager, the assignment id and a suffix. A getter and setter pair therefore only meet
 * when both run under the same login. Setters commit with apply(), so the change is visible in
 * memory at once and reaches disk in the background. Methods taking a nullable Context fall back
 * to the application context; the listen-and-speak methods require a non-null Context instead.
 */
package com.synolor.common.sharedPreferences.curriculum.ten.english

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.synolor.common.biz.user.AccountManager
import com.synolor.framework.BaseApplication

/**
 * A singleton with no fields of its own: all state lives in the preferences file, and methods may
 * be called in any order.
 */
object TenEnglishPreferences {
    /**
     * Every method opens this same file name, so renaming it would leave all saved progress behind
     * in the old file.
     */
    const val SP_NAME = "TenEnglishSp"

    // <editor-fold defaultstate="collapsed" desc="phonics">
    fun setPhonicsProgress(
        context: Context?,
        assignmentId: String,
        progress: Int
    ) {
        // Fallback chain: use the caller's context, else the application, else return without
        // writing anything, so a missing context drops the write silently.
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        // The key embeds the student id read at call time, so progress saved under one login is
        // invisible after switching accounts.
        editor.putInt(phonicsKey(assignmentId), progress)
        editor.apply()
    }

    /**
     * Example: student id 42 and assignment A7 give "shiRenKeTang_42_A7_phonics". Keys match only
     * as whole strings, so the longer "_phonics_finished" key never touches this one.
     */
    fun phonicsKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_phonics"

    fun getPhonicsProgress(
        context: Context?,
        assignmentId: String
    ): Int {
        // Returns 0 both when no context is available and when nothing was stored, so callers
        // cannot tell the two apart.
        val context = context ?: BaseApplication.getApplication() ?: return 0
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        // Reads back what setPhonicsProgress wrote under the same key, or 0 if it was never set.
        return preferences.getInt(phonicsKey(assignmentId), 0)
    }

    /**
     * Only ever writes true; nothing in this object writes false back to this key.
     */
    fun setPhonicsFinished(
        context: Context?,
        assignmentId: String
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(phonicsFinishedKey(assignmentId), true)
        editor.apply()
    }

    /**
     * The key for the finished flag, kept separate from the progress int above, so a module can be
     * finished while its progress value is anything.
     */
    fun phonicsFinishedKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_phonics_finished"

    fun isPhonicsFinished(
        context: Context?,
        assignmentId: String
    ): Boolean {
        // Returns false when there is no context, the same as for a module never marked finished.
        val context = context ?: BaseApplication.getApplication() ?: return false
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getBoolean(phonicsFinishedKey(assignmentId), false)
    }

    /**
     * The pronunciation position is stored apart from the phonics progress, so the two advance
     * independently.
     */
    fun setPhonicsPronunceProgress(
        context: Context?,
        assignmentId: String, symbolIndex: Int
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(phonicsPronunceKey(assignmentId), symbolIndex)
        editor.apply()
    }

    /**
     * A one-way flag, so callers can check isPronunceTipsShowed and show the tips only on the
     * first visit to an assignment.
     */
    fun setPronunceTipsShowed(
        context: Context?,
        assignmentId: String
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(phonicsPronunceTipsKey(assignmentId), true)
        editor.apply()
    }

    fun isPronunceTipsShowed(
        context: Context?,
        assignmentId: String
    ): Boolean {
        val context = context ?: BaseApplication.getApplication() ?: return false
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getBoolean(phonicsPronunceTipsKey(assignmentId), false)
    }

    fun phonicsPronunceKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_phonics_pronunce"

    /**
     * Adds "_tips" to the pronunciation key's text, but as a distinct string it stores a boolean
     * that never clashes with the int stored under phonicsPronunceKey.
     */
    fun phonicsPronunceTipsKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_phonics_pronunce_tips"

    fun getPhonicsPronunceProgress(
        context: Context?,
        assignmentId: String
    ): Int {
        // As in the other getters, 0 means either no context or no saved position.
        val context = context ?: BaseApplication.getApplication() ?: return 0
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(phonicsPronunceKey(assignmentId), 0)
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="word practice">
    fun setWordPracticeProgress(
        context: Context?,
        assignmentId: String, practiceProgress: Int
    ) {
        // The word-practice section follows the same fallback-then-apply pattern as phonics, with
        // its own suffixes.
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(wordPracticeKey(assignmentId), practiceProgress)
        editor.apply()
    }

    fun getWordPracticeProgress(
        context: Context?,
        assignmentId: String
    ): Int {
        val context = context ?: BaseApplication.getApplication() ?: return 0
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(wordPracticeKey(assignmentId), 0)
    }

    /**
     * Despite the parameter name, the value is simply stored as the word-test progress and is read
     * back by getWordTestProgress.
     */
    fun setWordTestProgress(
        context: Context?,
        assignmentId: String, symbolIndex: Int
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(wordTestKey(assignmentId), symbolIndex)
        editor.apply()
    }

    fun getWordTestProgress(
        context: Context?,
        assignmentId: String
    ): Int {
        val context = context ?: BaseApplication.getApplication() ?: return 0
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(wordTestKey(assignmentId), 0)
    }

    /**
     * Like the phonics flag, this only ever sets true.
     */
    fun setWordPracticeFinished(
        context: Context?,
        assignmentId: String
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(wordPracticeFinishedKey(assignmentId), true)
        editor.apply()
    }

    fun isWordPracticeFinished(
        context: Context?,
        assignmentId: String
    ): Boolean {
        val context = context ?: BaseApplication.getApplication() ?: return false
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getBoolean(wordPracticeFinishedKey(assignmentId), false)
    }

    fun wordPracticeKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_word_practice"

    /**
     * The word test has its own key, so its progress is saved apart from word practice for the
     * same assignment.
     */
    fun wordTestKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_word_test"

    /**
     * Example: student 42, assignment A7 gives "shiRenKeTang_42_A7_word_practice_finished".
     */
    fun wordPracticeFinishedKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_word_practice_finished"
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="final exam">
    fun finalExamKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_final_exam"

    /**
     * Reads the final exam's clearance count, defaulting to 0 when never stored or when no context
     * exists.
     */
    fun getFinalExamClearanceNum(
        context: Context?,
        assignmentId: String
    ): Int {
        val context = context ?: BaseApplication.getApplication() ?: return 0
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(finalExamKey(assignmentId), 0)
    }

    /**
     * Overwrites the count outright rather than adding to it, so callers pass the full new value.
     */
    fun setFinalExamClearanceNum(
        context: Context?,
        assignmentId: String, clearanceNum: Int
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(finalExamKey(assignmentId), clearanceNum)
        editor.apply()
    }

    fun finalExamFinishedKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_final_exam_finished"

    /**
     * Marks the final exam finished; as with the other modules, no method here resets it.
     */
    fun setFinalExamFinished(
            context: Context?,
            assignmentId: String
    ) {
        val context = context ?: BaseApplication.getApplication() ?: return
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(finalExamFinishedKey(assignmentId), true)
        editor.apply()
    }

    fun isFinalExamFinished(
            context: Context?,
            assignmentId: String
    ): Boolean {
        val context = context ?: BaseApplication.getApplication() ?: return false
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getBoolean(finalExamFinishedKey(assignmentId), false)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="listen and speak">
    fun listenSpeakKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_listen_speak"

   /**
    * The listen-and-speak keys below share one pattern; each getter and setter pair must use the
    * same key function.
    */
   fun listenSpeakFinishedKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_listen_speak_finished"

    fun listenSpeakProgressKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_listen_speak_progress"

    fun listenSpeakInfoGetKey(assignmentId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_listen_speak_info_get"

   /**
    * The question id is inserted before the suffix, so each question of an assignment gets its own
    * answer entry, e.g. "shiRenKeTang_42_A7_Q3_listen_speak_stu_answer".
    */
   fun listenSpeakStuAnswerKey(assignmentId: String, questionId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_" + questionId + "_listen_speak_stu_answer"

   fun listenSpeakStuAudioPathKey(assignmentId: String, questionId: String) =
        "shiRenKeTang_" + AccountManager.getInstance().getLoginStudentId() + "_" + assignmentId + "_" + questionId + "_listen_speak_stu_audio_path"

    /**
     * Unlike the other modules, this takes a non-null Context with no application fallback, and
     * its default is 1 rather than 0.
     */
    fun getListenSpeakModuleProgress(context: Context, assignmentId: String): Int {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(listenSpeakKey(assignmentId), 1)
    }

    /**
     * Overwrites the module progress that getListenSpeakModuleProgress reads, whose default is 1
     * when nothing is stored.
     */
    fun setListenSpeakModuleProgress(context: Context, assignmentId: String, progress: Int) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(listenSpeakKey(assignmentId), progress)
        editor.apply()
    }

    /**
     * Unlike the other finished setters, this writes the given value, so passing false clears the
     * flag.
     */
    fun setListenSpeakFinished(context: Context, assignmentId: String, isFinish: Boolean) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(listenSpeakFinishedKey(assignmentId), isFinish)
        editor.apply()
    }

    fun isListenSpeakFinished(context: Context, assignmentId: String): Boolean {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getBoolean(listenSpeakFinishedKey(assignmentId), false)
    }

    /**
     * Question progress has its own key, separate from the module progress read by
     * getListenSpeakModuleProgress.
     */
    fun getListenSpeakQuestionProgress(context: Context, assignmentId: String): Int {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(listenSpeakProgressKey(assignmentId), 0)
    }

    fun setListenSpeakQuestionProgress(context: Context, assignmentId: String, progress: Int) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(listenSpeakProgressKey(assignmentId), progress)
        editor.apply()
    }

    /**
     * Reads the value written by setListenSpeakInfoGetProgress; both use listenSpeakInfoGetKey
     * although their names differ.
     */
    fun getListenSpeakInfoAccessProgress(context: Context, assignmentId: String): Int {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getInt(listenSpeakInfoGetKey(assignmentId), 0)
    }

    /**
     * Stores bigTimuPos as a plain int, with 0 read back when it was never set.
     */
    fun setListenSpeakInfoGetProgress(context: Context, assignmentId: String, bigTimuPos: Int) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt(listenSpeakInfoGetKey(assignmentId), bigTimuPos)
        editor.apply()
    }

    /**
     * Returns an empty string when no answer was saved; the type stays String? because
     * SharedPreferences.getString is declared nullable.
     */
    fun getListenSpeakStuAnswer(context: Context, assignmentId: String, questionId: String): String? {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getString(listenSpeakStuAnswerKey(assignmentId, questionId), "")
    }

    /**
     * The answer JSON is stored as-is, with no parsing or checking, one entry per question.
     */
    fun setListenSpeakStuAnswer(context: Context, assignmentId: String, questionId: String, answerJson: String) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(listenSpeakStuAnswerKey(assignmentId, questionId), answerJson)
        editor.apply()
    }

    /**
     * Reads what setListenSpeakStuAudioUrl stored, giving an empty string when nothing was saved
     * for that question.
     */
    fun getListenSpeakStuAudioPath(context: Context, assignmentId: String, questionId: String): String? {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return preferences.getString(listenSpeakStuAudioPathKey(assignmentId, questionId), "")
    }

    /**
     * Although named for a URL, this writes under the audio path key, so
     * getListenSpeakStuAudioPath returns this value.
     */
    fun setListenSpeakStuAudioUrl(context: Context, assignmentId: String, questionId: String, audioUrl: String) {
        val preferences = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(listenSpeakStuAudioPathKey(assignmentId, questionId), audioUrl)
        editor.apply()
    }
    // </editor-fold>
}
