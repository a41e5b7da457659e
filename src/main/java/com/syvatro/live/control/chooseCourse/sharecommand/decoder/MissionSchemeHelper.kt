/*
 * Turns a mission share link into a mission record fetched from the server, then opens the screen
 * that fits that record. decode reads the link's host and its from, assignmentId, lessonId,
 * subjectId and env query parameters, and maps the from/host pair to a mission type string. It
 * then checks the environment and ids, requests the mission, stores a MissionSchemeEntity in
 * mEntity and reports it to mListener. jump only works after decode has stored that entity: it
 * picks one of three navigate methods by mission type, and each one chooses an activity from the
 * curriculum source, whether the mission exists and whether it is finished.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.decoder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.synolor.common.network.bean.response.curriculum.ten.khlx.MissionFetchResultBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.syvatro.live.MainActivity
import com.syvatro.live.control.assignment.AssignmentActivity
import com.syvatro.live.control.chooseCourse.sharecommand.entity.MissionSchemeEntity
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXResultActivity
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity
import com.syvatro.live.control.curriculum.ten.khlx.submit.KHLXSubmitActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TenTKKHLXActivity
import com.syvatro.live.control.curriculum.tt.englishKQYX.TTEnglishKQYXActivity
import com.syvatro.live.control.curriculum.tt.englishKQYX.result.TTKQYXEnglishResultActivity

class MissionSchemeHelper : BaseSchemeHelper<MissionSchemeEntity>() {

    companion object {
        const val TAG = "KHLXCommandDecoder"
    }

    /**
     * Tells the base helper that links handled here are only processed for a logged-in user.
     */
    override fun needLogin(): Boolean = true

    override fun decode(scheme: String) {
        val schemeUri = Uri.parse(scheme)
        val host = schemeUri.authority
        var from = ""
        var a_id = ""
        var lesson_id = ""
        var subject_id = ""
        var env: Int



        // A missing parameter becomes an empty string and a missing env becomes 0. Any exception,
        // such as a non-numeric env, keeps the fields already read and sets env to 0.
        try {
            from = schemeUri.getQueryParameter("from") ?: ""
            a_id = schemeUri.getQueryParameter("assignmentId") ?: ""
            lesson_id = schemeUri.getQueryParameter("lessonId") ?: ""
            subject_id = schemeUri.getQueryParameter("subjectId") ?: ""
            env = schemeUri.getQueryParameter("env")?.toInt()?:0
        } catch (e: Exception) {
            env = 0
        }

        // The type depends on from, then host, and for shuangshi also on subjectId. For example,
        // shuangshi with khlx and subjectId "20" gives NoticeKHZY, while subjectId "7" gives
        // NoticeNewKHZY. Any other shuangshi host, a null one included, gives a KQYX type. Both
        // tkkhlx and tkkhlxpg give NoticeTKKHLX, and every unknown combination gives "".
        val missionType: String = when (from) {
            "shuangshi" -> when (host) {
                "khlx" -> {
                    if (subject_id== "20" || subject_id=="21"){
                        "NoticeKHZY"
                    }else{
                        "NoticeNewKHZY"
                    }
                }
                else -> {
                    if (subject_id== "20" || subject_id=="21"){
                        "NoticeKQYX"
                    }else{
                        "NoticeNewKQYX"
                    }
                }
            }
            "shiRenKeTang" -> when (host) {
                "khlx" -> "NoticeKHLX"
                "tkkhlx" -> "NoticeTKKHLX"
                "tkkhlxpg" -> "NoticeTKKHLX"
                "kqyx" -> "NoticeKQYX"
                else -> ""
            }
            "xhOneOnOne" -> when (host) {
                "khlx" -> "NoticeKHLX"
                else -> ""
            }
            else -> ""
        }
        val context = BaseApplication.getApplication()
        // The environment check runs before the id and type checks, and each failure reports an
        // empty message and stops without a request.
        if (!isSameEnv(context,env)){
            KLog.i(TAG, "终止解析:服务器不相同")
            mListener?.onFailed("")
            return
        }


        // This passes if either id is present, even though the request below uses only one of them
        // depending on from.
        if (TextUtils.isEmpty(a_id) && TextUtils.isEmpty(lesson_id)) {
            KLog.i(TAG, "终止解析:assignmentId/lessonId为空")
            mListener?.onFailed("")
            return
        }



        // Only the three known from values can produce a non-empty type, so once this check
        // passes, the from test below always holds.
        if (missionType.isEmpty()) {
            KLog.i(TAG, "终止解析:该类型不支持跳转")
            mListener?.onFailed("")
            return
        }


        if ("shiRenKeTang" == from || "xhOneOnOne" == from || "shuangshi" == from) {
            val api = KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi
            // xhOneOnOne missions are looked up by lessonId, and all others by assignmentId. The
            // same id is stored as mAssignmentId in the entity, so later screens get the id that
            // was used for the lookup.
            KRetrofit.subscriberNew(api.getMissionById(if (from != "xhOneOnOne") a_id else lesson_id, from, missionType),
                    object : BaseNewSubscriber<MissionFetchResultBO>() {
                        override fun onNewFailed(errCode: Int, msg: String, data: MissionFetchResultBO?, hasShowToast: Boolean) {
                            mListener?.onFailed("")
                        }

                        override fun onNewSuccess(response: MissionFetchResultBO?) {
                            // The entity is stored before onSuccessed fires, so a listener that
                            // calls jump right away finds it. A null body is treated as a failure.
                            if (response != null){
                                mEntity = MissionSchemeEntity(
                                        response.subjectName,
                                        from,
                                        if (from != "xhOneOnOne") a_id else lesson_id,
                                        missionType,
                                        response)
                                mListener?.onSuccessed(mEntity!!)
                            }else{
                                mListener?.onFailed("")
                            }
                        }
                    })
        }


    }


    /**
     * Returns false only when decode has not stored an entity. Otherwise it returns true, even
     * when the mission type matches no branch and nothing is opened.
     */
    override fun jump(context: Context): Boolean {
        if (mEntity == null) {
            KLog.d(TAG, "外部跳转任务失败:解析未完成")
            return false
        }
        mEntity?.also {
            // For example, NoticeTKKHLX goes to navigateToTkkhlxMission, while NoticeKHZY and
            // NoticeNewKHZY share navigateToMission.
            when (mEntity?.mMissionType) {
                "NoticeKHLX", "NoticeKHZY","NoticeNewKHZY" -> {
                    navigateToMission(context, it)
                }
                "NoticeKQYX","NoticeNewKQYX" -> {
                    navigateToEnglishMission(context, it)
                }
                "NoticeTKKHLX" -> {
                    navigateToTkkhlxMission(context, it)
                }
                else -> {
                }
            }
        }

        return true
    }

    /**
     * 跳转至课后作业
     */
    fun navigateToMission(content: Context, entity: MissionSchemeEntity) {
        // If the server says the mission does not exist, none of the source-specific screens open,
        // and the fallback in the else branch runs instead.
        if (entity.mMissionFetchResultBO.exist) {
            when (entity.mCurriculumType) {
                "shiRenKeTang" -> {
                    // A finished mission opens the result screen and an unfinished one opens the
                    // submit screen, and both are given the same fixed source label.
                    if (entity.mMissionFetchResultBO.finished) {
                        KHLXResultActivity.start(content, entity.mAssignmentId, "微信")
                    } else {
                        KHLXSubmitActivity.start(content, entity.mAssignmentId, "微信")
                    }
                }
                "xhOneOnOne" -> {
                    if (entity.mMissionFetchResultBO.finished) {
                        // The xhOneOnOne id here is the lessonId, because decode stored that id in
                        // mAssignmentId.
                        OOKHLXResultActivity.start(content, entity.mAssignmentId)
                    } else {
                        OOKHLXActivity.start(content, entity.mAssignmentId, true,0,0)
                    }
                }

                "shuangshi" -> {
                    // A finished NoticeKHZY mission opens the part screen when the answer is
                    // correct and the topic result screen when it is not. A finished NoticeNewKHZY
                    // mission opens the new part screen, and any other type falls back to the
                    // assignment list.
                    if (entity.mMissionFetchResultBO.finished){
                        when (entity.mMissionType) {
                            "Notice_SS_KHZY","NoticeKHZY" -> {
                                //题目操作结果   完成 正确或者错误 ；  未完成 列表
                                if (entity.mMissionFetchResultBO.correct){
                                    //正确
                                    TwoTeacherZSGGPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,5,entity.mMissionFetchResultBO.curriculumId, entity.mMissionFetchResultBO.lessonId, entity.mMissionFetchResultBO.subjectId)
                                }else{
                                    //错误
                                    TwoTeacherZSGGTopicResultActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId,entity.mMissionFetchResultBO.subjectId)
                                }
                            }
                            "NoticeNewKHZY","Notice_SS_YY_KHZY" -> {
                                TwoTeacherNewPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId)
                            }
                            else -> {
                                AssignmentActivity.start(content)
                            }
                        }
                    }else{
                        // An unfinished mission opens the same part or new part screen as a
                        // finished one, without the check on whether the answer was correct.
                        when (entity.mMissionType) {
                            "Notice_SS_KHZY","NoticeKHZY" -> {
                                //题目操作结果   完成 正确或者错误 ；  未完成 列表
                                TwoTeacherZSGGPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,5,entity.mMissionFetchResultBO.curriculumId, entity.mMissionFetchResultBO.lessonId,entity.mMissionFetchResultBO.subjectId)
                            }
                            "NoticeNewKHZY","Notice_SS_YY_KHZY" -> {
                                TwoTeacherNewPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId)
                            }
                            else -> {
                                AssignmentActivity.start(content)
                            }
                        }
                    }
                }
            }

        } else {
            // When the mission is missing, shiRenKeTang links open the assignment list. Other
            // sources open MainActivity with default_position 1 and show a toast saying the
            // student has no such mission.
            if (entity.mCurriculumType == "shiRenKeTang") {
                AssignmentActivity.start(content)
            } else {
                val intent = Intent(content, MainActivity::class.java)
                intent.putExtra("default_position", 1)
                content.startActivity(intent)
                XToast.show(BaseApplication.getApplication(), "抱歉，当前学生没有该任务", null)
            }

        }
    }


    //跳转至KQYX任务
    fun navigateToEnglishMission(content: Context, entity: MissionSchemeEntity) {
        if (entity.mMissionFetchResultBO.exist) {

            // Only shuangshi gets mission-specific screens here. A shiRenKeTang kqyx link, which
            // decodes to NoticeKQYX, reaches the else branch and opens the assignment list.
            when (entity.mCurriculumType) {
                "shuangshi" -> {
                    if (entity.mMissionFetchResultBO.finished){
                        when (entity.mMissionType) {
                            "NoticeKQYX","Notice_SS_KQYX" -> {
                                // NoticeKQYX opens the same part screen whether or not the mission
                                // is finished, and NoticeNewKQYX opens the result screen here.
                                TwoTeacherKQYXPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,6,entity.mMissionFetchResultBO.curriculumId, entity.mMissionFetchResultBO.lessonId)
                            }
                            "NoticeNewKQYX" -> {
                                //口语结果
                                TTKQYXEnglishResultActivity.start(content,entity.mAssignmentId,entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId,entity.mMissionFetchResultBO.lessonNum,entity.mMissionType == "Notice_SS_KQYX")
                            }
                            else -> {
                                AssignmentActivity.start(content)
                            }
                        }
                    }else{
                        when (entity.mMissionType) {
                            "NoticeKQYX","Notice_SS_KQYX" -> {
                                TwoTeacherKQYXPartActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.lessonNum,6,entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId)
                            }
                            "NoticeNewKQYX" -> {
                                //口语答题页
                                TTEnglishKQYXActivity.start(content,entity.mAssignmentId.toInt(),entity.mMissionFetchResultBO.curriculumId,entity.mMissionFetchResultBO.lessonId,entity.mMissionFetchResultBO.lessonNum,0,entity.mMissionType == "Notice_SS_KQYX")
                            }
                            else -> {
                                AssignmentActivity.start(content)
                            }
                        }

                    }
                }

                else -> {
                    AssignmentActivity.start(content)
                }
            }

        } else {
            // Same fallback as in navigateToMission: the assignment list for shiRenKeTang, and
            // MainActivity with a toast for every other source.
            if (entity.mCurriculumType == "shiRenKeTang") {
                AssignmentActivity.start(content)
            } else {
                val intent = Intent(content, MainActivity::class.java)
                intent.putExtra("default_position", 1)
                content.startActivity(intent)
                XToast.show(BaseApplication.getApplication(), "抱歉，当前学生没有该任务", null)
            }
        }
    }

    fun navigateToTkkhlxMission(content: Context, entity: MissionSchemeEntity) {

        if (entity.mMissionFetchResultBO.exist) {

            // decode only produces NoticeTKKHLX for shiRenKeTang, so this check matches every
            // entity it builds. An existing mission from any other source would open nothing.
            if (entity.mCurriculumType == "shiRenKeTang"){
                // A finished mission shows the answer result screen, and an unfinished one opens
                // the answering screen with fixed extra arguments.
                if (entity.mMissionFetchResultBO.finished){
                    TKKHLXAnswerResultActivity.start(content, entity.mAssignmentId)
                } else{
                    TenTKKHLXActivity.start(content, entity.mAssignmentId ,true,0,0)
                }
            }
        } else{
            // Same fallback for a missing mission as in the other two navigate methods.
            if (entity.mCurriculumType == "shiRenKeTang") {
                AssignmentActivity.start(content)
            } else {
                val intent = Intent(content, MainActivity::class.java)
                intent.putExtra("default_position", 1)
                content.startActivity(intent)
                XToast.show(BaseApplication.getApplication(), "抱歉，当前学生没有该任务", null)
            }
        }

    }
}
