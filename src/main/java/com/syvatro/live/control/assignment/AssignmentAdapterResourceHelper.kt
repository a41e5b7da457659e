/*
 * Turns assignment fields into display values: grade ids become Chinese grade labels and subject
 * ids become task icons, through static methods that @JvmStatic makes callable from Java.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.response.user.Subject
import com.syvatro.live.R

public class AssignmentAdapterResourceHelper {

    companion object {
        @JvmStatic
        public fun getGradeName(gradeId: String?): String? {
            // A null id yields an empty string, and ids outside "1" to "12" come back unchanged,
            // so "13" returns "13".
            if (gradeId == null) return ""
            return when (gradeId) {
                "1" -> "一年级"
                "2" -> "二年级"
                "3" -> "三年级"
                "4" -> "四年级"
                "5" -> "五年级"
                "6" -> "六年级"
                "7" -> "初一"
                "8" -> "初二"
                "9" -> "初三"
                "10" -> "高一"
                "11" -> "高二"
                "12" -> "高三"
                else -> gradeId
            }
        }

        @JvmStatic
        public fun getSubjectResource(id: String?): Int {

            // Checks run in order and the first match wins. Maths and olympic maths share the
            // maths icon, while the listed other subjects get the same icon as an id that matches
            // nothing, so an unlisted subject also lands on studypage_task_other.
            return if (id == Subject.MATH.id) {
                R.drawable.studypage_task_maths
            } else if (id == Subject.CHINESE.id) {
                R.drawable.studypage_task_chinese
            } else if (id == Subject.ENGLISH.id) {
                R.drawable.studypage_task_english
            } else if (id == Subject.GEOGRAPHY.id
                || id == Subject.BIOLOGY.id
                || id == Subject.CHEMISTRY.id
                || id == Subject.PHYSICS.id
                || id == Subject.HISTORY.id
                || id == Subject.POLITICS.id
                || id == Subject.WEN_ZONG.id
                || id == Subject.LI_ZONG.id
                || id == Subject.SCIENCE.id
            ) {
                R.drawable.studypage_task_other
            } else if (id == Subject.OLYMPIC_MATH.id) {
                R.drawable.studypage_task_maths
            } else {
                R.drawable.studypage_task_other
            }
        }
    }

    fun getTextBook(dynamic: Dynamic): String? {
        return null
    }
}
