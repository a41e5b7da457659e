package com.syvatro.live.hq.control.tab.learn.utils

import android.content.Context
import com.synolor.common.CommonApplication
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.reponse.user.Grade
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.sharedPreferences.login.GradeHelper
import com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit.JFKHLXSubmitActivity
import com.syvatro.live.hq.control.curriculum.ten.khlx.result.KHLXResultActivity
import com.syvatro.live.hq.control.curriculum.ten.khlx.submit.KHLXSubmitActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.AudioPlayerActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.PrimaryEnglishCourseActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.PrimaryEnglishCourseHWActivity

/**
 * 小学作业相关的跳转与展示规则。
 */
object PrimaryTaskHelper {

    /**
     * Fixed fallback set of grade ids; isPrimaryGrade checks it only after the GradeHelper list
     * has no matching id.
     */
    private val primaryGradeIds = setOf("1", "2", "3", "4", "5", "6")

    @JvmStatic
    fun isPrimaryGrade(gradeId: String?): Boolean {
        // Null or empty ids return false before GradeHelper is consulted.
        if (gradeId.isNullOrEmpty()) return false
        // The primary grade list from GradeHelper is checked first, and null entries are skipped
        // by the safe call. A non-empty list that lacks a match still falls through to the fixed
        // set: if the list holds only "7", then "7" is true and "3" is still true, but "9" is
        // false.
        val primaryGradeList: List<Grade?>? = GradeHelper.getInstance().primaryGrade
        if (!primaryGradeList.isNullOrEmpty()) {
            for (grade in primaryGradeList) {
                if (grade?.id == gradeId) return true
            }
        }
        return primaryGradeIds.contains(gradeId)
    }

    private fun isEnglishPrimaryGrade(subjectId: String?, gradeId: String?): Boolean {
        // Both tests must pass, so a primary math subject or an English non-primary grade both
        // give false.
        return subjectId == Subject.ENGLISH.id && isPrimaryGrade(gradeId)
    }

    private fun isMathOrChinese(subjectId: String?): Boolean {
        return subjectId == Subject.MATH.id || subjectId == Subject.CHINESE.id
    }

    // 年级为空时使用当前登录学生的年级
    private fun resolveGradeId(gradeId: String?): String? {
        // An explicit id always wins; only a null or empty id triggers the login-student lookup.
        if (!gradeId.isNullOrEmpty()) return gradeId
        // With no logged-in student this yields null, which isPrimaryGrade turns into false.
        val loginStudent = AccountManager.getInstance().loginStudent ?: return null
        return loginStudent.grade?.id
    }

    /**
     * Only when isIsGuangZhou() is false, partCount is exactly 1 and the subject is math or
     * Chinese. The grade is not resolved here, so an empty gradeId gives false; for example
     * partCount 2 returns false whatever the grade.
     */
    @JvmStatic
    fun shouldHideFirstLevelForTenKqyx(subjectId: String?, gradeId: String?, partCount: Int): Boolean {
        if (CommonApplication.isIsGuangZhou()) return false
        if (partCount != 1) return false
        if (!isMathOrChinese(subjectId)) return false
        return isPrimaryGrade(gradeId)
    }

    /**
     * Unlike shouldHideFirstLevelForTenKqyx, an empty gradeId falls back to the logged-in
     * student's grade before the primary check.
     */
    @JvmStatic
    fun shouldUsePrimaryMathChinesePager(subjectId: String?, gradeId: String?): Boolean {
        if (CommonApplication.isIsGuangZhou()) return false
        if (!isMathOrChinese(subjectId)) return false
        return isPrimaryGrade(resolveGradeId(gradeId))
    }

    /**
     * Forwards directly with no flag, subject or grade check.
     */
    @JvmStatic
    fun startJFKhlxSubmit(context: Context, assignmentId: String, pageFrom: String) {
        JFKHLXSubmitActivity.start(context, assignmentId, pageFrom)
    }

    /**
     * Two activities share the name KHLXResultActivity in different packages, so both are written
     * fully qualified and the isIsGuangZhou() flag picks one.
     */
    @JvmStatic
    fun startKhlxResult(context: Context, assignmentId: String, pageFrom: String) {
        if (!CommonApplication.isIsGuangZhou()) {
            com.syvatro.live.hq.control.curriculum.ten.khlx.result.KHLXResultActivity.start(context, assignmentId, pageFrom)
        } else {
            com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity.start(context, assignmentId, pageFrom)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun startKhlxSubmit(
        context: Context,
        assignmentId: String,
        pageFrom: String,
        trackMap: HashMap<String, String>? = null
    ) {
        if (!CommonApplication.isIsGuangZhou()) {
            com.syvatro.live.hq.control.curriculum.ten.khlx.submit.KHLXSubmitActivity.start(
                context,
                assignmentId,
                pageFrom,
                trackMap
            )
        } else {
            com.syvatro.live.control.curriculum.ten.khlx.submit.KHLXSubmitActivity.start(
                context,
                assignmentId,
                pageFrom,
                trackMap
            )
        }
    }

    /**
     * 小学英语作业（workType 为 38）跳转音频播放页
     *
     * @return 是否已处理跳转
     */
    @JvmStatic
    fun tryJumpToAudioPlayer(
        context: Context,
        subjectId: String?,
        gradeId: String?,
        assignmentId: Int?,
        workType: Int,
        courseId: String? = null
    ): Boolean {
        // Each failed check returns false with no navigation, so the caller can fall back to its
        // own handling. Only workType 38 with a positive id is handled.
        if (CommonApplication.isIsGuangZhou()) return false
        if (!isEnglishPrimaryGrade(subjectId, gradeId)) return false
        if (assignmentId == null || assignmentId <= 0) return false
        if (workType != 38) return false
        // assignmentId is smart-cast to a non-null Int after the null and range check above.
        AudioPlayerActivity.start(context, assignmentId, courseId)
        return true
    }

    /**
     * 根据动态跳转小学英语课后作业
     *
     * @return 是否已处理跳转
     */
    @JvmStatic
    fun tryJumpToHomework(context: Context, dynamic: Dynamic): Boolean {
        // Missing content or curriculum returns false. A non-numeric assignmentID becomes null and
        // the overload then returns false. The curriculum's lessonNo is passed on as courseNum.
        val content = dynamic.content ?: return false
        val curriculum = content.curriculum ?: return false
        val subjectId = curriculum.subjectID ?: dynamic.subject?.id
        val gradeIdStr = resolveGradeId(curriculum.gradeID)
        val assignmentIDInt = content.assignmentID?.toIntOrNull()
        return tryJumpToHomework(context, subjectId, gradeIdStr, assignmentIDInt, curriculum.lessonNo)
    }

    /**
     * 根据动态跳转：积分课后练习、课后练习，其余按默写单词处理
     *
     * @return 是否已处理跳转
     */
    @JvmStatic
    fun tryJumpToMemorizeWords(context: Context, dynamic: Dynamic): Boolean {
        val content = dynamic.content ?: return false
        val curriculum = content.curriculum ?: return false
        val subjectId = curriculum.subjectID ?: dynamic.subject?.id
        val gradeIdStr = resolveGradeId(curriculum.gradeID)
        val assignmentIDInt = content.assignmentID?.toIntOrNull()
        val lessonNo = curriculum.lessonNo
        // Any other type id, and either notice type that fails the flag, subject or grade check,
        // falls through to the memorize-words overload at the end.
        val typeId = dynamic.type?.id

        // 积分课后练习
        if (typeId == "NoticeJFKHLX" && !CommonApplication.isIsGuangZhou() && isEnglishPrimaryGrade(subjectId, gradeIdStr)) {
            // Once the type and the English-primary gate match, the result is decided here. An
            // invalid id returns false rather than falling through to memorize words. A taskStatus
            // other than 2 or 3, including null, opens the course homework page; 2 or 3 opens the
            // JFKHLX submit page with a null pageFrom.
            return assignmentIDInt?.takeIf { it > 0 }?.let {
                val taskStatus = dynamic.taskStatus
                if (taskStatus != 2 && taskStatus != 3) {
                    PrimaryEnglishCourseHWActivity.start(context, it, lessonNo)
                } else {
                    JFKHLXSubmitActivity.start(context, it.toString(), null)
                }
                true
            } ?: false
        }

        // 课后练习
        if (typeId == "NoticeKHLX" && !CommonApplication.isIsGuangZhou() && isEnglishPrimaryGrade(subjectId, gradeIdStr)) {
            // A taskStatus of exactly 1 opens the result page; any other value, including null,
            // opens the submit page. Both go through the helpers, which branch on the flag again.
            return assignmentIDInt?.takeIf { it > 0 }?.let {
                if (dynamic.taskStatus == 1) {
                    startKhlxResult(context, it.toString(), "微信")
                } else {
                    startKhlxSubmit(context, it.toString(), "微信")
                }
                true
            } ?: false
        }

        // 默写单词
        return tryJumpToMemorizeWords(context, subjectId, gradeIdStr, assignmentIDInt, lessonNo)
    }

    /**
     * 小学英语默写单词跳转
     *
     * @return 是否已处理跳转
     */
    @JvmStatic
    @JvmOverloads
    fun tryJumpToMemorizeWords(
        context: Context,
        subjectId: String?,
        gradeId: String?,
        assignmentId: Int?,
        courseNum: Int = 0
    ): Boolean {
        // gradeId is not resolved here, so a null or empty grade from a direct caller gives false.
        // courseNum defaults to 0 in the Java overload.
        if (CommonApplication.isIsGuangZhou()) return false
        if (!isEnglishPrimaryGrade(subjectId, gradeId)) return false
        return assignmentId?.takeIf { it > 0 }?.let {
            // Subject and grade are passed on unchanged to the opened activity.
            PrimaryEnglishCourseActivity.start(context, it, courseNum, subjectId, gradeId)
            true
        } ?: false
    }

    /**
     * 小学英语课后作业跳转
     *
     * @return 是否已处理跳转
     */
    @JvmStatic
    @JvmOverloads
    fun tryJumpToHomework(
        context: Context,
        subjectId: String?,
        gradeId: String?,
        assignmentId: Int?,
        courseNum: Int = 0
    ): Boolean {
        // Same gating as the memorize-words overload; only the target activity differs.
        if (CommonApplication.isIsGuangZhou()) return false
        if (!isEnglishPrimaryGrade(subjectId, gradeId)) return false
        return assignmentId?.takeIf { it > 0 }?.let {
            PrimaryEnglishCourseHWActivity.start(context, it, courseNum, subjectId, gradeId)
            true
        } ?: false
    }

    @JvmStatic
    @JvmOverloads
    fun tryJumpToKHLXSubmi(
        context: Context,
        subjectId: String?,
        gradeId: String?,
        assignmentId: Int?,
        status: Int = 0
    ): Boolean {
        // Because a true flag returns false here, only the imported hq.control activities are
        // reached. Status 1 or 3 opens the submit page with a null pageFrom. Any other status,
        // including the default 0, opens the result page with pageFrom "课程详情页".
        if (CommonApplication.isIsGuangZhou()) return false
        if (!isEnglishPrimaryGrade(subjectId, gradeId)) return false
        return assignmentId?.takeIf { it > 0 }?.let {
            if (status == 1 || status == 3) {
                KHLXSubmitActivity.start(context, it.toString(), null)
            } else {
                KHLXResultActivity.start(context, it.toString(), "课程详情页")
            }
            true
        } ?: false
    }
}
