/*
 * Keeps per-student assignment progress in the private SharedPreferences file "xjy_base_sp": an
 * Int score and a Boolean finished flag for each of the final exam, word pass and phonics
 * activities, plus two guide-shown flags that depend on the student alone. Each public method
 * resolves a Context, falling back to the application when none is given. It then builds its key
 * with a private key method and reads or writes one value. Keys embed the student id read from the
 * session at call time, so after another student signs in the same methods see a separate set of
 * values. Reads return 0 or false when nothing is stored or no Context can be found, and writes
 * then do nothing.
 */
package com.synolor.common.assignment

import android.content.Context
import com.synolor.common.account.UserSession as AccountManager
import com.synolor.framework.BaseApplication

object AssignmentPrefs {

    /**
     * Key for the final exam score: with student id 42 and assignment A7 it is
     * "shuangshi_42_A7_final_exam". The finished flag uses a longer suffix, so the score and the
     * flag never share a key.
     */
    private fun finalExamKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_final_exam"
    }

    private fun wordPassFinishedKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_word_pass_finished"
    }

    /**
     * Returns 0 both for a stored score of 0 and for a score never set, so callers can't tell them
     * apart here; the separate finished flag is kept by markFinalExamFinished.
     */
    fun getFinalExamScore(context: Context?, assignmentId: String): Int {
        var context = context
        // A null Context is allowed: the application Context stands in for it, and every method
        // below opens with the same fallback.
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        // Reached only when the application is also unavailable; the method then yields the
        // default instead of throwing.
        if (context == null) {
            return 0
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getInt(finalExamKey(assignmentId), 0)
    }

    /**
     * Reads through wordPassKey, whose key ends in "_word_pass"; 0 when unset.
     */
    fun getWordPassScore(context: Context?, assignmentId: String): Int {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return 0
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getInt(wordPassKey(assignmentId), 0)
    }

    /**
     * False until markFinalExamFinished has run for this student and assignment; nothing in this
     * object sets the flag back to false.
     */
    fun isFinalExamFinished(context: Context?, assignmentId: String): Boolean {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return false
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getBoolean(finalExamFinishedKey(assignmentId), false)
    }

    fun isWordPassFinished(context: Context?, assignmentId: String): Boolean {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return false
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getBoolean(wordPassFinishedKey(assignmentId), false)
    }

    fun markFinalExamFinished(context: Context?, assignmentId: String) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate read in this process sees true before the file is saved.
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putBoolean(finalExamFinishedKey(assignmentId), true)
        editor.apply()
    }

    /**
     * Sets the flag read by isPhonicsFinished; the phonics score is separate and kept by
     * setPhonicsScore.
     */
    fun markPhonicsFinished(context: Context?, assignmentId: String) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putBoolean(phonicsFinishedKey(assignmentId), true)
        editor.apply()
    }

    fun markWordPassFinished(context: Context?, assignmentId: String) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putBoolean(wordPassFinishedKey(assignmentId), true)
        editor.apply()
    }

    private fun phonicsKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_phonics"
    }

    private fun wordPassKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_word_pass"
    }

    /**
     * Overwrites any earlier score for this student and assignment; any Int, negative included, is
     * stored as given.
     */
    fun setFinalExamScore(context: Context?, assignmentId: String, score: Int) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putInt(finalExamKey(assignmentId), score)
        editor.apply()
    }

    fun setWordPassScore(context: Context?, assignmentId: String, score: Int) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putInt(wordPassKey(assignmentId), score)
        editor.apply()
    }

    /**
     * Key for the final exam finished flag, e.g. "shuangshi_42_A7_final_exam_finished", a Boolean
     * kept apart from the Int under finalExamKey.
     */
    private fun finalExamFinishedKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_final_exam_finished"
    }

    private fun phonicsFinishedKey(assignmentId: String): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_" + assignmentId + "_phonics_finished"
    }

    fun getPhonicsScore(context: Context?, assignmentId: String): Int {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return 0
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getInt(phonicsKey(assignmentId), 0)
    }

    fun isPhonicsFinished(context: Context?, assignmentId: String): Boolean {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return false
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getBoolean(phonicsFinishedKey(assignmentId), false)
    }

    fun setPhonicsScore(context: Context?, assignmentId: String, score: Int) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putInt(phonicsKey(assignmentId), score)
        editor.apply()
    }

    /**
     * Guide flags have no assignment in their key, so once shown for a student the phonics guide
     * counts as shown for every assignment.
     */
    fun markPhonicsGuideShown(context: Context?) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putBoolean(phonicsGuideShownKey(), true)
        editor.apply()
    }

    /**
     * False for any student for whom markWordPassGuideShown has not yet run, including each newly
     * signed-in student.
     */
    fun isWordPassGuideShown(context: Context?): Boolean {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return false
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getBoolean(wordPassGuideShownKey(), false)
    }

    fun isPhonicsGuideShown(context: Context?): Boolean {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return false
        }
        return context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE)
            .getBoolean(phonicsGuideShownKey(), false)
    }

    fun markWordPassGuideShown(context: Context?) {
        var context = context
        if (context == null) {
            context = BaseApplication.getApplication()
        }
        if (context == null) {
            return
        }
        val editor = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE).edit()
        editor.putBoolean(wordPassGuideShownKey(), true)
        editor.apply()
    }

    /**
     * Unlike the assignment keys, these carry only the student id, e.g.
     * "shuangshi_42_phonics_guide_shown".
     */
    private fun phonicsGuideShownKey(): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_phonics_guide_shown"
    }

    private fun wordPassGuideShownKey(): String {
        return "shuangshi_" + AccountManager.getInstance().getStudentId() + "_word_pass_guide_shown"
    }
}
