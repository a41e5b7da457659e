/*
 * Routes a tapped notice (a `Dynamic`) to the Activity that matches it. `openDynamic` is the only
 * public entry point. It requires a logged-in session, then chooses a private `open…` helper by
 * `dynamic.type.id`. Most helpers then branch on `curriculum.type` and on `isHasSubmitted`, so one
 * notice opens either the work screen or its result screen. Cases that are not handled either show
 * the shared "not supported" toast or silently do nothing, depending on the helper.
 */
package com.syvatro.live.control.assignment

import android.content.Context
import com.synolor.common.account.UserSession
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity
import com.syvatro.live.control.timu.tiku.result.grid.OoCtfxTimuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.TtZSGGTimuAnswerResultActivity
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity

/**
 * Has no fields and keeps no state between calls, so each call depends only on its arguments and
 * on the current `UserSession`.
 */
class DynamicNoticeRouter {
    /**
     * Used for unknown notice type ids and for some curriculum or subject mismatches; the message
     * comes from `R.string.toast_not_support_type`.
     */
    private fun showUnsupportedToast(context: Context) {
        ToastUtils.showToastWithDefaultOffset(
            context, context.resources.getString(R.string.toast_not_support_type), null, 0, 1
        )
    }

    fun openDynamic(mContext: Context, dynamic: Dynamic) {
        // The login gate runs before any dispatch, so a logged-out user always lands on
        // `LoginActivity` whatever the notice type.
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(mContext)
            return
        }
        // Each type id maps to exactly one helper. Ids not listed here fall to the unsupported
        // toast.
        when (dynamic.type.id) {
            "NoticeSSZRPD" -> {
                openPhonics(mContext, dynamic)
            }
            "NoticeSSDCCG" -> {
                openWordPass(mContext, dynamic)
            }
            "NoticeDCDZZ" -> {
                openTenWord(mContext, dynamic)
            }
            "NoticeIBXLC" -> {
                openTenPhonics(mContext, dynamic)
            }
            "NoticeKHZY" -> {
                // "NoticeKHZY" and "NoticeKQYX" share `routeCurriculumNotice`, which checks
                // `type.id` again to pick the KQYX or ZSGG page.
                routeCurriculumNotice(mContext, dynamic)
            }
            "NoticeTLJJC" -> {
                openTimuSingle(mContext, dynamic)
            }
            "NoticeKQYX" -> {
                routeCurriculumNotice(mContext, dynamic)
            }
            "NoticeKTFX" -> {
                openKttCommit(mContext, dynamic)
            }
            "NoticeOOOCTFX" -> {
                openOneOnOneReview(mContext, dynamic)
            }
            "NoticeNewKHZY" -> {
                openNewPart(mContext, dynamic)
            }
            else -> {
                showUnsupportedToast(mContext)
            }
        }
    }

    /**
     * 双师
     */
    private fun openNewPart(mContext: Context, dynamic: Dynamic) {
        // If `content` or `curriculum` is null, nothing opens and no toast is shown.
        dynamic.content?.let { content ->
            content.curriculum?.let { curriculum ->
                if (curriculum.type == "shuangshi") {
                    // When `subject` is null, this `let` is skipped, so nothing happens even for a
                    // "shuangshi" curriculum.
                    dynamic.subject?.let { subject ->
                        if (subject.id == Subject.ENGLISH.id) {
                            // Only an English subject on a "shuangshi" curriculum reaches this
                            // screen. Any other subject on that curriculum gets the toast.
                            TwoTeacherNewPartActivity.start(
                                mContext,
                                content.assignmentID.toInt(),
                                curriculum.lessonNo,
                                curriculum.id,
                                curriculum.lessonID
                            )
                        } else {
                            showUnsupportedToast(mContext)
                        }
                    }
                } else {
                    // A curriculum type other than "shuangshi" is reported as unsupported, unlike
                    // several helpers below that just return.
                    showUnsupportedToast(mContext)
                }
            }
        }
    }

    /**
     * 一对一错题复习
     */
    private fun openOneOnOneReview(mContext: Context, dynamic: Dynamic) {
        dynamic.content?.let { content ->
            content.curriculum?.let { curriculum ->
                if (curriculum.type == "xhOneOnOne") {
                    // A submitted assignment opens the answer result page; an unsubmitted one
                    // opens the review flow.
                    if (dynamic.isHasSubmitted) {
                        // The result page gets its subject from `dynamic.subject.id`, while the
                        // review page below gets it from `curriculum.subjectID`.
                        OoCtfxTimuAnswerResultActivity.start(
                            mContext, content.assignmentID, null, dynamic.subject.id, false,
                            curriculum.id,
                            curriculum.type,
                            curriculum.lessonID.toString(),
                            curriculum.lessonPlanId
                        )
                    } else {
                        WQRActivity.start(
                            mContext,
                            content.assignmentID, curriculum.subjectID,
                            false,
                            curriculum.id,
                            curriculum.type,
                            curriculum.lessonID.toString(),
                            curriculum.lessonPlanId
                        )
                    }
                }
            }
        }
    }

    /**
     * 课程单词
     */
    private fun openTenWord(mContext: Context, dynamic: Dynamic) {

        // Unlike the `?.let` helpers, this reads `content` and `curriculum` directly and returns
        // silently when the type is not "shiRenKeTang".
        val curriculum = dynamic.content.curriculum
        if (curriculum.type == "shiRenKeTang") {
            if (dynamic.isHasSubmitted) {
                // `TenAnswerResultActivity` is shared by three helpers, which pass a last argument
                // of 0 here, 1 in `openTenPhonics` and 2 in `openTimuSingle`.
                TenAnswerResultActivity.start(mContext, dynamic.content.assignmentID, curriculum.lessonID, 0)
            } else {
                TenWordActivity.start(mContext, dynamic.content.assignmentID, curriculum.lessonID)
            }
        }
    }

    /**
     * 双师拼词闯关
     */
    private fun openWordPass(mContext: Context, dynamic: Dynamic) {
        // Same shape as `openPhonics`: null `content` or `curriculum`, or a type other than
        // "shuangshi", opens nothing.
        dynamic.content?.let { content ->
            content.curriculum?.let { curriculum ->
                if (curriculum.type == "shuangshi") {
                    // Submission status alone picks between the report web page and the
                    // interactive exercise.
                    if (dynamic.isHasSubmitted) {
                        // The report page is the same one `openPhonics` uses. The last two
                        // arguments here are 57 and 1, while `openPhonics` passes 59 and 2.
                        WordPhonicsReportWebActivity.start(
                            mContext,
                            content.assignmentID,
                            curriculum.lessonID.toString(),
                            curriculum.lessonNo,
                            57,
                            1
                        )
                    } else {
                        WordPassActivity.start(
                            mContext,
                            content.assignmentID,
                            curriculum.lessonID,
                            curriculum.lessonNo
                        )
                    }
                }
            }
        }
    }

    /**
     * 双师自然拼读
     */
    private fun openPhonics(mContext: Context, dynamic: Dynamic) {
        // Mirrors `openWordPass` step for step and differs only in the report arguments and the
        // unsubmitted Activity.
        dynamic.content?.let { content ->
            content.curriculum?.let { curriculum ->
                if (curriculum.type == "shuangshi") {
                    if (dynamic.isHasSubmitted) {
                        // Passes 59 and 2 where `openWordPass` passes 57 and 1.
                        WordPhonicsReportWebActivity.start(
                            mContext,
                            content.assignmentID,
                            curriculum.lessonID.toString(),
                            curriculum.lessonNo,
                            59,
                            2
                        )
                    } else {
                        PhonicsActivity.start(
                            mContext,
                            content.assignmentID,
                            curriculum.lessonID,
                            curriculum.lessonNo
                        )
                    }
                }
            }
        }
    }

    /**
     * 课程自然拼读
     */
    private fun openTenPhonics(mContext: Context, dynamic: Dynamic) {
        // The `let` only binds a name and does no null check; a type other than "shiRenKeTang"
        // returns silently.
        dynamic.content.curriculum.let { curriculum ->
            if (curriculum.type == "shiRenKeTang") {
                if (dynamic.isHasSubmitted) {
                    // Last argument 1, compared with 0 in `openTenWord` and 2 in `openTimuSingle`.
                    TenAnswerResultActivity.start(mContext, dynamic.content.assignmentID, curriculum.lessonID, 1)
                } else {
                    TenPhonicsActivity.start(mContext, dynamic.content.assignmentID, curriculum.lessonID)
                }
            }
        }
    }

    /**
     * 课程题目
     */
    private fun openTimuSingle(mContext: Context, dynamic: Dynamic) {
        // Follows `openTenPhonics`, but an unsubmitted notice opens the single-pager question
        // screen instead.
        dynamic.content.curriculum.let { curriculum ->
            if (curriculum.type == "shiRenKeTang") {
                if (dynamic.isHasSubmitted) {
                    TenAnswerResultActivity.start(
                        mContext,
                        dynamic.content.assignmentID,
                        curriculum.lessonID, 2
                    )
                } else {
                    // Besides the ids, `TimuSinglePagerActivity` gets the fixed values 4, `true`
                    // and 0, and an `Int`-converted `assignmentID`.
                    TimuSinglePagerActivity.start(
                        mContext,
                        4,
                        dynamic.content.assignmentID.toInt(),
                        curriculum.lessonID,
                        true,
                        0
                    )
                }
            }
        }
    }

    /**
     * 开启课堂提交页面
     */
    private fun openKttCommit(mContext: Context, dynamic: Dynamic) {
        // Repeats the session check that `openDynamic` already made before calling this helper.
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(mContext)
        } else {
            dynamic.content.run {
                // Opens `TenKttCommitActivity` only for a non-null "shiRenKeTang" curriculum;
                // every other case does nothing.
                if (curriculum?.type == "shiRenKeTang") {
                    dynamic.content?.let {
                        if (it.curriculum != null) {
                            TenKttCommitActivity.start(
                                mContext,
                                it.assignmentID,
                                it.curriculum.id,
                                it.curriculum.lessonID
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * ZSGG 通知跳转
     */
    private fun openZsggPart(mContext: Context, dynamic: Dynamic) {
        // Reached from `routeCurriculumNotice` for every filtered notice id except "NoticeKQYX".
        // That caller has already limited `curriculum.type` to the two values tested here.
        dynamic.content.curriculum.let { curriculum ->
            if (curriculum.type == "shiRenKeTang") {
                // For "shiRenKeTang", the part page opens whether or not the notice was submitted.
                // The fixed 5 differs from the 6 that `openKqyxPart` passes.
                TenZSGGPartActivity.start(
                    mContext, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                    5, curriculum.id, curriculum.lessonID
                )
            } else if (curriculum.type == "shuangshi") {
                // For "shuangshi" there are three outcomes. Submitted with a correction result
                // opens the explanation page, submitted without one opens the summary page, and
                // unsubmitted opens the part page.
                if (dynamic.isHasSubmitted) {
                    if (dynamic.isHasCorrectResult) { //有讲解结果显示讲解页面
                        TtZSGGTimuAnswerResultActivity.start(
                            mContext,
                            dynamic.content.assignmentID,
                            "0", curriculum.id, curriculum.lessonID,
                            curriculum.lessonNo, false, curriculum.subjectID
                        )
                    } else { //没有讲解结果显示总结报告页面
                        TwoTeacherZSGGTopicResultActivity.start(
                            mContext, dynamic.content.assignmentID.toInt(),
                            curriculum.lessonNo, curriculum.id, curriculum.lessonID, curriculum.subjectID
                        )
                    }
                } else {
                    TwoTeacherZSGGPartActivity.start(
                        mContext, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                        5, curriculum.id, curriculum.lessonID, curriculum.subjectID
                    )
                }
            }
        }
    }

    /**
     * 课前预习入口
     */
    private fun openKqyxPart(mContext: Context, dynamic: Dynamic) {
        // The `when` has no `else`. The caller only lets the two handled types through, so one
        // branch always runs.
        dynamic.content.curriculum.let { curriculum ->
            when (curriculum.type) {
                "shiRenKeTang" -> {
                    // The "shiRenKeTang" page also receives `curriculum.type` and a trailing 1,
                    // which the "shuangshi" page below does not take.
                    TenKQYXPartActivity.start(
                        mContext,
                        dynamic.content.assignmentID.toInt(),
                        curriculum.lessonNo,
                        6,
                        curriculum.id, curriculum.type, curriculum.lessonID,1
                    )
                }
                "shuangshi" -> {
                    // No submission check here: both curriculum types always open the part page
                    // with the fixed value 6.
                    TwoTeacherKQYXPartActivity.start(
                        mContext, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                        6, curriculum.id, curriculum.lessonID
                    )
                }
            }
        }
    }

    /**
     * 路由课程分发
     */
    private fun routeCurriculumNotice(mContext: Context, dynamic: Dynamic) {
        // Reads `content` without a null check; only `curriculum` is guarded below.
        val content = dynamic.content
        // A null curriculum ends the call with no screen and no toast.
        content.curriculum?.let { curriculum ->
            if (curriculum.type == "shiRenKeTang" || curriculum.type == "shuangshi") {
                // Second dispatch on the same id that `openDynamic` used. Only "NoticeKQYX" and
                // "NoticeKHZY" reach here.
                when (dynamic.type.id) {
                    "NoticeKQYX" -> {
                        openKqyxPart(mContext, dynamic)
                    }
                    else -> {
                        // Any id other than "NoticeKQYX" (from `openDynamic`, only "NoticeKHZY")
                        // goes to the ZSGG page. Example: "NoticeKHZY" with a "shuangshi"
                        // curriculum, submitted and with no correction result, opens
                        // `TwoTeacherZSGGTopicResultActivity`.
                        openZsggPart(mContext, dynamic)
                    }
                }
            } else {
                // Makes the same toast call as `showUnsupportedToast`, written inline, for
                // curriculum types other than the two accepted ones.
                ToastUtils.showToastWithDefaultOffset(
                    mContext,
                    mContext.resources.getString(R.string.toast_not_support_type),
                    null,
                    0,
                    1
                )
            }
        }
    }
}
