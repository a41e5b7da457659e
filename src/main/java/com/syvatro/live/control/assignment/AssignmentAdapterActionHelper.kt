/*
 * Routes a tapped assignment notice to the screen that matches its notice type id, its curriculum
 * type and its task status. handleMissionAction is the entry point: it sends users who are not
 * logged in to the login screen, records the subject for statistics, then dispatches on
 * dynamic.type.id to one of the open or handle methods. Most of those methods accept only certain
 * curriculum types, then open a result screen when the task is finished and an answering screen
 * otherwise. Cases they do not cover either do nothing or show the app-store update dialog.
 * getTaskStatusText supplies the label that several screens receive under the key
 * "StudyTaskStatus", and progressToString buckets a completion fraction into a label.
 */
package com.syvatro.live.control.assignment

import android.content.Context
import android.util.Log

import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.update.UpdateInAppStoreHelper
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXResultActivity
import com.syvatro.live.control.curriculum.ten.english.TenTimuPageActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view.TenListenSpeakActivity
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity
import com.syvatro.live.control.curriculum.ten.khlx.submit.KHLXSubmitActivity
import com.syvatro.live.control.curriculum.ten.listen.statistics.TenListenStatisticsActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TenTKKHLXActivity
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity
import com.syvatro.live.control.curriculum.tt.englishKQYX.result.TTKQYXEnglishResultActivity
import com.syvatro.live.control.timu.tiku.result.grid.OoCtfxTimuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.TTZSGGPypAnswerResultActivity
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity

/**
 * The class holds no fields, so each call depends only on its arguments and on the static
 * AccountManager and GrowingIOSource objects it reads.
 */
class AssignmentAdapterActionHelper {

    /**
     * Gives the action label for each of the four known task statuses and an empty string for any
     * other status. openShuangshiEnglishAssignment, openKhlxAssignment, openTlJjcAssignment and
     * openTsksAssignment pass this label on under "StudyTaskStatus".
     */
    fun getTaskStatusText(dynamic: Dynamic): String {
        return when (dynamic.taskStatus) {
            Dynamic.TASK_STATUS_UNFINISH -> "去完成"
            Dynamic.TASK_STATUS_FINISH -> "已完成"
            Dynamic.TASK_STATUS_BACK -> "去重做"
            Dynamic.TASK_STATUS_RESUBMIT -> "去补交"
            else -> ""
        }
    }

    /**
     * Shared handler for the four ids "Notice_SS_KQYX", "Notice_SS_KHZY", "NoticeKQYX" and
     * "NoticeKHZY". It returns without opening anything when the notice has no curriculum.
     */
    fun handleHomeworkNotice(context: Context, dynamic: Dynamic, fromPage: String) {
        Log.e("xyh", "handleNoticeHomeworkClick: ")
        val curriculum = dynamic.content.curriculum
        if (curriculum == null) {
            return
        }
        // Example: curriculum type "shuangshi" with id "Notice_SS_KHZY" fails the inner KQYX test
        // and goes to openZsggAssignment. Any curriculum type other than the two named here shows
        // the update dialog instead.
        if ("shiRenKeTang" == curriculum.type || "shuangshi" == curriculum.type) {
            if ("NoticeKQYX" == dynamic.type.id || "Notice_SS_KQYX" == dynamic.type.id) {
                openKqyxPartAssignment(context, dynamic, fromPage)
            } else {
                openZsggAssignment(context, dynamic)
            }
        } else {
            UpdateInAppStoreHelper.showDialog(context)
        }
    }

    /**
     * Handles both "Notice_SS_YY_KQYX" and "NoticeNewKQYX". Only English "shuangshi" lessons open
     * a screen. Any other subject or type, and a null subject, opens nothing and shows no dialog.
     */
    fun openShuangshiEnglishAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content?.curriculum
        if(curriculum==null){
            return
        }
        if("shuangshi" == curriculum.type){
            val subject = dynamic.subject
            if (subject != null) {
                if (subject.id == Subject.ENGLISH.id) {
                    if(dynamic.taskStatus==Dynamic.TASK_STATUS_FINISH){
                        // The trailing boolean is true only for "Notice_SS_YY_KQYX", so one result
                        // screen serves both notice ids and can still tell them apart.
                        TTKQYXEnglishResultActivity.start(context, dynamic.content.assignmentID,
                                curriculum.id, curriculum.lessonID, curriculum.lessonNo, dynamic.type.id == "Notice_SS_YY_KQYX")

                    }else {
                        // The assignment id is narrowed with toInt. A null completePercentage is
                        // passed as -1.0, and the status label comes from getTaskStatusText.
                        TTEnglishKQYXActivity.start(context, dynamic.content.assignmentID.toInt(),
                                curriculum.id, curriculum.lessonID, curriculum.lessonNo, dynamic.completePercentage
                                ?.toDouble() ?: -1.0, 0, hashMapOf("StudyTaskStatus" to getTaskStatusText(dynamic)), dynamic.type.id == "Notice_SS_YY_KQYX")
                    }
                }
            }
        }
    }

    /**
     * Handles "Notice_SS_YY_KHZY" and "NoticeNewKHZY". English "shuangshi" lessons open the part
     * screen whatever the task status. Other subjects and types get the update dialog, while a
     * null subject does nothing.
     */
    fun openTwoTeacherNewPartAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content?.curriculum
        if (curriculum == null) {
            return
        }
        if ("shuangshi" == curriculum.type) {
            val subject = dynamic.subject
            if (subject != null) {
                if (subject.id == Subject.ENGLISH.getId()) {
                    TwoTeacherNewPartActivity.start(context,
                            dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                            curriculum.id, curriculum.lessonID)
                } else {
                    showUpdateDialog(context)
                }
            }
        } else {
            showUpdateDialog(context)
        }
    }

    /**
     * Accepts both one-on-one curriculum types, but passes the literal "xhOneOnOne" to either
     * screen even when the type is "xhOneOnN". A null content or curriculum opens nothing.
     */
    fun openOoCtfxAssignment(context: Context, dynamic: Dynamic) {
        val content = dynamic.content
        if (content != null && content.curriculum != null) {
            val curriculum = content.curriculum
            if (("xhOneOnOne" == curriculum.type) || ("xhOneOnN" == curriculum.type)) {
                //一对一已布置、已完成
                if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                    // The finished branch takes the subject id from dynamic.subject. The other
                    // branch takes it from curriculum.subjectID. The lesson id is passed as a
                    // string to both.
                    OoCtfxTimuAnswerResultActivity.start(context, content.assignmentID, null,
                            dynamic.subject.id, false, curriculum.id, "xhOneOnOne", curriculum.lessonID.toString(), curriculum.lessonPlanId)
                }
                //一对一已布置、未完成、重做、补交
                else {
                    // Unfinished, redo and resubmit statuses all land here and open the
                    // wrong-question review screen.
                    WQRActivity.start(context, content.assignmentID, curriculum.subjectID, false,
                            curriculum.id, "xhOneOnOne", curriculum.lessonID.toString(), curriculum.lessonPlanId)

                }
            }
        }
    }

    /**
     * Only "shiRenKeTang" lessons open a screen. Finished tasks open the word result screen and
     * every other status opens the word practice screen.
     */
    fun openDczzAssignment(context: Context, dynamic: Dynamic) {
        Log.e("dczz", "AssignmentAdapterActionHelper toDCDZZ taskStatus: ${dynamic.taskStatus}")
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                // The trailing 0 here, the 1 in openIbxlcAssignment and the 2 in
                // openTlJjcAssignment are passed unchanged to their result screens.
                TenWordKQYXAnswerResultActivity.start(context, dynamic.content.assignmentID, curriculum.lessonID, 0)
            } else {
                TenWordActivity.start(context, dynamic.content.assignmentID, curriculum.lessonID)
            }
        }
    }

    /**
     * Same shape as openDczzAssignment, but it opens the phonics result or practice screen.
     */
    fun openIbxlcAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                TenPhonicsKQYXAnswerResultActivity.start(context, dynamic.content.assignmentID, curriculum.lessonID, 1)
            } else {
                TenPhonicsActivity.start(context, dynamic.content.assignmentID, curriculum.lessonID)
            }
        }
    }

    /**
     * "shiRenKeTang" lessons open the result screen when finished and the submit screen otherwise.
     * One-on-one lessons handle only the unfinished and finished statuses. Other curriculum types,
     * and a null curriculum, open nothing.
     */
    fun openKhlxAssignment(context: Context, dynamic: Dynamic) {
        val content = dynamic.content
        if (content != null) {
            val curriculum = content.curriculum
            if ((curriculum != null) && ("shiRenKeTang" == curriculum.type)) {
                if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                    // The source label is chosen from GrowingIOSource.SOURCE when the user taps,
                    // so the same notice can report either of the two labels.
                    KHLXResultActivity.start(context, content.assignmentID, if (GrowingIOSource.SOURCE == "学习") "学习Tab任务页" else "全部任务页")
                } else {
                    KHLXSubmitActivity.start(context, content.assignmentID, if (GrowingIOSource.SOURCE == "学习") "学习Tab任务页" else "全部任务页", hashMapOf("StudyTaskStatus" to getTaskStatusText(dynamic)))
                }
            } else if ((curriculum != null) && (("xhOneOnOne" == curriculum.type) || ("xhOneOnN" == curriculum.type))) {// 一对一口算大作业
                when (dynamic.taskStatus) {
                    //已布置，未完成
                    Dynamic.TASK_STATUS_UNFINISH -> {
                        // The status label is fixed to the unfinished text because only the
                        // unfinished status reaches this branch.
                        OOKHLXActivity.start(context, content.assignmentID, true, 0, 0, hashMapOf("StudyTaskStatus" to "去完成"))
                    }
                    //已布置，已完成
                    Dynamic.TASK_STATUS_FINISH -> {
                        OOKHLXResultActivity.start(context, content.assignmentID)
                    }
                    else -> {
                        // Redo and resubmit statuses for one-on-one tasks have no screen here and
                        // fall through to the update dialog.
                        showUpdateDialog(context)
                    }
                }
            }
        }
    }

    /**
     * The login check comes first, so the statistics subject is not recorded and no handler runs
     * for a user who is not logged in. Several ids share a handler, and any unlisted id shows the
     * update dialog.
     */
    fun handleMissionAction(mContext: Context, dynamic: Dynamic, fromPage: String) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            LoginActivity.start(mContext, "学习")
            return
        }
        // The subject is recorded before dispatching so that it is already in place when any
        // handler below opens a screen.
        GrowingIOSource.setSourceSubject(dynamic.subject.id, dynamic.subject.name)
        // Example: "NoticeKHZY" goes to handleHomeworkNotice, then, for a "shiRenKeTang" lesson,
        // to openZsggAssignment, which opens TenZSGGPartActivity.
        when (dynamic.type.id) {
            "NoticeTSKS" -> openTsksAssignment(mContext, dynamic)
            "NoticeDCDZZ" -> openDczzAssignment(mContext, dynamic)
            "NoticeIBXLC" -> openIbxlcAssignment(mContext, dynamic)
            "NoticeKTFX" -> openKttAssignment(mContext, dynamic)
            "NoticeKHLX" -> openKhlxAssignment(mContext, dynamic)
            "Notice_SS_YY_KQYX" -> openShuangshiEnglishAssignment(mContext, dynamic)
            "Notice_SS_YY_KHZY" -> openTwoTeacherNewPartAssignment(mContext, dynamic)
            "Notice_SS_KQYX" -> handleHomeworkNotice(mContext, dynamic, fromPage)
            "Notice_SS_KHZY"-> handleHomeworkNotice(mContext, dynamic, fromPage)
            "NoticeKQYX" -> handleHomeworkNotice(mContext, dynamic, fromPage)
            "NoticeKHZY" -> handleHomeworkNotice(mContext, dynamic, fromPage)
            "NoticeTLJJC" -> openTlJjcAssignment(mContext, dynamic)
            "NoticeTKKHLX" -> openTkkhlxAssignment(mContext, dynamic)
            "NoticeOOOCTFX" -> openOoCtfxAssignment(mContext, dynamic)//错题分析
            "NoticeSSDCCG" -> openShuangshiDccgAssignment(mContext, dynamic)
            "NoticeSSZRPD" -> openShuangshiZrpdAssignment(mContext, dynamic)//自然拼读
            "NoticeNewKQYX" -> openShuangshiEnglishAssignment(mContext, dynamic)
            "NoticeNewKHZY" -> openTwoTeacherNewPartAssignment(mContext, dynamic)
            else -> showUpdateDialog(mContext)
        }
    }

    /**
     * Only "shuangshi" lessons open a screen. Finished tasks open the web report with the fixed
     * arguments 57 and 1, and every other status opens the word pass screen.
     */
    fun openShuangshiDccgAssignment(context: Context, dynamic: Dynamic) {
        val content = dynamic.content
        if (content != null) {
            val curriculum = content.curriculum
            if (curriculum != null) {
                if ("shuangshi" == curriculum.type) {
                    if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                        WordPhonicsReportWebActivity.start(context, content.assignmentID,
                                curriculum.lessonID.toString(), curriculum.lessonNo, 57, 1)
                    } else {
                        WordPassActivity.start(context, content.assignmentID, curriculum.lessonID,
                                curriculum.lessonNo)
                    }
                }
            }
        }
    }

    /**
     * Mirrors openShuangshiDccgAssignment, but passes 59 and 2 to the web report and opens the
     * phonics screen for any status other than finished.
     */
    fun openShuangshiZrpdAssignment(context: Context, dynamic: Dynamic) {
        val content = dynamic.content
        if (content != null) {
            val curriculum = content.curriculum
            if (curriculum != null) {
                if ("shuangshi" == curriculum.type) {
                    if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                        WordPhonicsReportWebActivity.start(context, content.assignmentID,
                                curriculum.lessonID.toString(), curriculum.lessonNo, 59, 2)
                    } else {
                        PhonicsActivity.start(context, content.assignmentID,
                                curriculum.lessonID, curriculum.lessonNo)
                    }
                }
            }
        }
    }

    /**
     * Every status other than finished opens the answering screen with the fixed unfinished label,
     * including redo and resubmit.
     */
    fun openTkkhlxAssignment(context: Context, dynamic: Dynamic) {
        val content = dynamic.content
        if (content != null) {
            val curriculum = content.curriculum
            if (curriculum != null) {
                if ("shiRenKeTang" == curriculum.type) {
                    if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                        TKKHLXAnswerResultActivity.start(context, content.assignmentID)
                    } else {
                        TenTKKHLXActivity.start(context, content.assignmentID, true, 0, 0, hashMapOf("StudyTaskStatus" to "去完成"))
                    }
                }
            }
        }
    }

    /**
     * Finished "shiRenKeTang" tasks open the listening result screen. Other statuses open the
     * question page with 4 as its first argument and -1.0 in place of a null completePercentage.
     */
    fun openTlJjcAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                TenListeningKQYXAnswerResultActivity.start(context, dynamic.content.assignmentID, curriculum.lessonID, 2)
            } else {
                TenTimuPageActivity.start(context, 4, dynamic.content.assignmentID.toInt(), curriculum.lessonID,
                        true, 0, dynamic.completePercentage?.toDouble() ?: -1.0, hashMapOf("StudyTaskStatus" to getTaskStatusText(dynamic)))
            }
        }
    }

    /**
     * Needs both a "shiRenKeTang" lesson and the English subject. Any other combination opens
     * nothing.
     */
    fun openTsksAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            if (dynamic.subject.id == Subject.ENGLISH.id) {
                if (dynamic.taskStatus == Dynamic.TASK_STATUS_FINISH) {
                    TenListenStatisticsActivity.start(context, dynamic.content.assignmentID.toInt(), curriculum.lessonID)
                } else {
                    // Unfinished, redo and resubmit statuses reopen the listen-and-speak screen
                    // with the current completion and status label.
                    TenListenSpeakActivity.doingStart(context, dynamic.content.assignmentID.toInt(),
                            curriculum.lessonID, dynamic.completePercentage?.toDouble() ?: -1.0, hashMapOf("StudyTaskStatus" to getTaskStatusText(dynamic)))
                }
            }
        }
    }

    /**
     * Repeats the login check from handleMissionAction, so callers that reach this method directly
     * are also sent to login first. It then opens the commit screen whatever the task status.
     */
    fun openKttAssignment(context: Context, dynamic: Dynamic) {
        if (!AccountManager.getInstance().hasUserLogined()) {
            LoginActivity.start(context, "学习")
            return
        }
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            val content = dynamic.content
            if (content != null && content.curriculum != null) {
                TenKttCommitActivity.start(context, content.assignmentID, content
                        .curriculum.id, content.curriculum.lessonID)
            }
        }
    }

    /**
     * For "shiRenKeTang" lessons it always opens the part screen, with the fixed argument 5,
     * whatever the task status. "shuangshi" lessons branch on task status.
     */
    fun openZsggAssignment(context: Context, dynamic: Dynamic) {
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            TenZSGGPartActivity.start(context, dynamic.content.assignmentID.toInt(),
                    curriculum.lessonNo, 5, curriculum.id, curriculum.lessonID)
        } else if ("shuangshi" == curriculum.type) {
            if(dynamic.taskStatus==Dynamic.TASK_STATUS_FINISH) {
                // isHasCorrectResult picks between the marked answer-result screen and the plain
                // topic-result screen. In the marked screen, the final flag is true only for
                // "Notice_SS_KHZY".
                if(dynamic.isHasCorrectResult) {
                    TTZSGGPypAnswerResultActivity.start(context, dynamic.content.assignmentID,
                            "0", curriculum.id, curriculum.lessonID, curriculum.subjectID, true, dynamic.type.id == "Notice_SS_KHZY")
                }else {
                    TwoTeacherZSGGTopicResultActivity.start(context, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                            curriculum.id, curriculum.lessonID, curriculum.subjectID)
                }
            }else if(dynamic.taskStatus==Dynamic.TASK_STATUS_UNFINISH || dynamic.taskStatus==Dynamic.TASK_STATUS_RESUBMIT){
                // Unfinished and resubmit statuses reopen the part screen with 5 as the fixed
                // argument.
                TwoTeacherZSGGPartActivity.start(context, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                        5, curriculum.id, curriculum.lessonID, curriculum.subjectID)
            }else {
                // The redo status and any unknown status for "shuangshi" lessons reach the update
                // dialog.
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * Curriculum types other than "shiRenKeTang" and "shuangshi" open nothing.
     */
    fun openKqyxPartAssignment(context: Context, dynamic: Dynamic, fromPage: String) {
        // Both branches pass 6 as a fixed argument. Only the "shiRenKeTang" screen also receives
        // the curriculum type and a trailing 1.
        Log.e("xyh", "toTenPyTtKqyx: ")
        val curriculum = dynamic.content.curriculum
        if ("shiRenKeTang" == curriculum.type) {
            TenKQYXPartActivity.start(context, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                    6, curriculum.id, curriculum.type, curriculum.lessonID, 1)
        } else if ("shuangshi" == curriculum.type) {
            TwoTeacherKQYXPartActivity.start(context, dynamic.content.assignmentID.toInt(), curriculum.lessonNo,
                    6, curriculum.id, curriculum.lessonID)
        }
    }

    /**
     * Used by the dispatch and routing fallbacks. Some methods call
     * UpdateInAppStoreHelper.showDialog directly, which leads to the same call.
     */
    fun showUpdateDialog(context: Context) {
        UpdateInAppStoreHelper.showDialog(context)
    }

    /**
     * The when checks its ranges in order, and neighbouring ranges share endpoints, so a boundary
     * value takes the lower bucket: 0.2 gives "0-20%" and 0.8 gives "60-80%". For example, 0.55
     * gives "40-60%". Negative values, 1.0 and above, and NaN match no range and give the fallback
     * label.
     */
    fun progressToString(progress: Double): String {
        return when {
            progress in 0.0..0.2 -> "0-20%"
            progress in 0.2..0.4 -> "20-40%"
            progress in 0.4..0.6 -> "40-60%"
            progress in 0.6..0.8 -> "60-80%"
            progress in 0.8..0.9999999999999 -> "80-100%"
            else -> "无"
        }
    }

    companion object
}
