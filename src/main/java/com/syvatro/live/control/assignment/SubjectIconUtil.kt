package com.syvatro.live.control.assignment

import com.synolor.common.network.bean.response.user.Subject

/**
 * 科目icon及年级名称转换工具类
 */
class SubjectIconUtil {

    companion object {
        // 根据subjectId获取对应科目的icon（drawable资源id）
        @JvmStatic
        fun getSubjectIconRes(subjectId: String?): Int {
            // Each known subject id maps to its own drawable id. Unknown or null ids fall through
            // to the same id that the combined subjects use.
            return when (subjectId) {
                Subject.MATH.id -> 2131231683
                Subject.CHINESE.id -> 2131231679
                Subject.ENGLISH.id -> 2131231680
                Subject.GEOGRAPHY.id -> 2131231681
                Subject.BIOLOGY.id -> 2131231669
                Subject.CHEMISTRY.id -> 2131231678
                Subject.PHYSICS.id -> 2131231686
                Subject.HISTORY.id -> 2131231682
                Subject.POLITICS.id -> 2131231687
                // These three combined subjects share the else-branch icon.
                Subject.WEN_ZONG.id, Subject.LI_ZONG.id, Subject.SCIENCE.id -> 2131231684
                // Olympic math reuses the math icon value.
                Subject.OLYMPIC_MATH.id -> 2131231683
                else -> 2131231684
            }
        }

        // 根据年级编号获取年级名称，未知编号原样返回
        fun getGradeName(grade: String?): String {
            // Null gives an empty string rather than a null name.
            if (grade == null) {
                return "";
            }
            // Codes 1–6 are primary grades, 7–9 are 初一–初三 and 10–12 are 高一–高三. Anything else, such
            // as "13", is returned unchanged.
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
