/*
 * Maps a subject id to a drawable icon and a grade number string to a display name, both as
 * stateless companion functions. Only getSubjectIconRes carries @JvmStatic, so Java callers reach
 * getGradeName through Companion.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.network.bean.response.user.Subject
import com.syvatro.live.R

/**
 * 科目icon及年级名称转换工具类
 */
class SubjectIconUtil {

    companion object {
        // 根据subjectId获取对应科目的icon（drawable资源id）
        @JvmStatic
        fun getSubjectIconRes(subjectId: String?): Int {
            // Compares against each Subject constant's id in order; OLYMPIC_MATH reuses the math
            // icon, WEN_ZONG, LI_ZONG and SCIENCE share the generic icon, and null or unmatched
            // ids fall back to that same generic icon.
            return when (subjectId) {
                Subject.MATH.id -> R.drawable.subject_icon_math
                Subject.CHINESE.id -> R.drawable.subject_icon_chinese
                Subject.ENGLISH.id -> R.drawable.subject_icon_english
                Subject.GEOGRAPHY.id -> R.drawable.subject_icon_geography
                Subject.BIOLOGY.id -> R.drawable.subject_icon_biology
                Subject.CHEMISTRY.id -> R.drawable.subject_icon_chemistry
                Subject.PHYSICS.id -> R.drawable.subject_icon_physics
                Subject.HISTORY.id -> R.drawable.subject_icon_history
                Subject.POLITICS.id -> R.drawable.subject_icon_politics
                Subject.WEN_ZONG.id, Subject.LI_ZONG.id, Subject.SCIENCE.id -> R.drawable.subject_icon_other
                Subject.OLYMPIC_MATH.id -> R.drawable.subject_icon_math
                else -> R.drawable.subject_icon_other
            }
        }

        // 根据年级编号获取年级名称，未知编号原样返回
        fun getGradeName(grade: String?): String {
            // A null grade yields an empty string rather than any name.
            if (grade == null) {
                return "";
            }
            // For example "7" gives "初一" and "12" gives "高三", while "0" or "13" are returned as
            // given.
            when (grade) {
                "1" -> return "一年级"
                "2" -> return "二年级"
                "3" -> return "三年级"
                "4" -> return "四年级"
                "5" -> return "五年级"
                "6" -> return "六年级"
                "7" -> return "初一"
                "8" -> return "初二"
                "9" -> return "初三"
                "10" -> return "高一"
                "11" -> return "高二"
                "12" -> return "高三"
                else -> return grade;
            }
        }
    }

}
